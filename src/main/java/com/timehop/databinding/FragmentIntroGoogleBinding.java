/*
 * Gives typed access to the views of the fragment_intro_google layout. The layout declares no
 * variables and no observable fields, so setVariable rejects every id, onFieldChange never marks
 * anything dirty, and executeBindings only clears the dirty flags. Every view, including
 * introButton, is found by id through sViewsWithIds, and callers get an instance through inflate
 * or bind.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.timehop.R;

public class FragmentIntroGoogleBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 hold the id-located views; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.intro_google_skip, 1);
        sViewsWithIds.put(R.id.intro_top_container, 2);
        sViewsWithIds.put(R.id.intro_title, 3);
        sViewsWithIds.put(R.id.intro_subtitle, 4);
        sViewsWithIds.put(R.id.intro_button, 5);
    }
    // views
    public final Button introButton;
    public final TextView introGoogleSkip;
    public final TextView introSubtitle;
    public final TextView introTitle;
    public final LinearLayout introTopContainer;
    private final android.widget.RelativeLayout mboundView0;

    public FragmentIntroGoogleBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 0 observable slots, since nothing in this layout is observed.
        super(bindingComponent, root, 0);
        // 6 views in total, slots 0 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.introButton = (android.widget.Button) bindings[5];
        this.introGoogleSkip = (android.widget.TextView) bindings[1];
        this.introSubtitle = (android.widget.TextView) bindings[4];
        this.introTitle = (android.widget.TextView) bindings[3];
        this.introTopContainer = (android.widget.LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the other views have no binding expressions.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses; any nonzero value keeps
                // hasPendingBindings true until the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist here, so every call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Nothing is bound, so the pass only clears the flags that hasPendingBindings checks.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static FragmentIntroGoogleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentIntroGoogleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentIntroGoogleBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_intro_google, root, attachToRoot, bindingComponent);
    }

    public static FragmentIntroGoogleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the layout root's tag before building the binding.
        if (!"layout/fragment_intro_google_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentIntroGoogleBinding(bindingComponent, view);
    }
}
