/*
 * Gives typed access to the views of the fragment_intro_local layout without binding any data.
 * There is no variable and no observable, so every field is set once in the constructor and
 * executeBindings only clears the dirty flag. The inflate and bind factories create the binding,
 * and bind rejects views whose root tag is not the fragment_intro_local layout tag.
 */
package com.timehop.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.R;

public class FragmentIntroLocalBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each listed id maps a view to its slot in the bindings array; slot 0, the root, is found
     * without an id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.intro_skip, 1);
        sViewsWithIds.put(R.id.intro_top_container, 2);
        sViewsWithIds.put(R.id.intro_title, 3);
        sViewsWithIds.put(R.id.intro_subtitle, 4);
        sViewsWithIds.put(R.id.intro_bottom_container, 5);
        sViewsWithIds.put(R.id.intro_local_sms_checkbox, 6);
        sViewsWithIds.put(R.id.intro_local_photos_checkbox, 7);
        sViewsWithIds.put(R.id.intro_button, 8);
        sViewsWithIds.put(R.id.intro_local_disclaimer, 9);
    }
    // views
    public final android.widget.LinearLayout introBottomContainer;
    public final android.widget.Button introButton;
    public final android.widget.TextView introLocalDisclaimer;
    public final android.widget.CheckBox introLocalPhotosCheckbox;
    public final android.widget.CheckBox introLocalSmsCheckbox;
    public final android.widget.TextView introSkip;
    public final android.widget.TextView introSubtitle;
    public final android.widget.TextView introTitle;
    public final android.widget.LinearLayout introTopContainer;
    private final android.widget.RelativeLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll reduces them to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentIntroLocalBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, since nothing here is ever registered for change callbacks.
        super(bindingComponent, root, 0);
        // Ten slots: the root plus the nine views in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.introBottomContainer = (android.widget.LinearLayout) bindings[5];
        this.introButton = (android.widget.Button) bindings[8];
        this.introLocalDisclaimer = (android.widget.TextView) bindings[9];
        this.introLocalPhotosCheckbox = (android.widget.CheckBox) bindings[7];
        this.introLocalSmsCheckbox = (android.widget.CheckBox) bindings[6];
        this.introSkip = (android.widget.TextView) bindings[1];
        this.introSubtitle = (android.widget.TextView) bindings[4];
        this.introTitle = (android.widget.TextView) bindings[3];
        this.introTopContainer = (android.widget.LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root's tag is cleared here; setRootTag then links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single flag, and its only effect is to keep hasPendingBindings true until
            // the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
        // No variables exist, so every id is rejected.
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so there is nothing to react to; returning false
        // schedules no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is the whole pass, because nothing in this layout depends on data.
            mDirtyFlags = 0;
        }
    }
    public static FragmentIntroLocalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentIntroLocalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentIntroLocalBinding>inflate(inflater, R.layout.fragment_intro_local, root, attachToRoot, bindingComponent);
    }
    public static FragmentIntroLocalBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException, quoting the tag found, when the view was not inflated from
        // fragment_intro_local.
        if (!"layout/fragment_intro_local_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentIntroLocalBinding(bindingComponent, view);
    }
}
