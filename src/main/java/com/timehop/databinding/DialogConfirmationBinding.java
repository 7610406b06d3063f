/*
 * Binds a confirmation layout that shows a check icon and a title string. setTitle stores the
 * string, marks bit 0x1 and schedules a rebind. invalidateAll marks bit 0x2, the full-rebind bit.
 * executeBindings draws the check icon only on a full rebind, because the icon depends on no
 * variable. It sets the title text whenever either bit is set.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.timehop.R;
import com.timehop.ui.databinding.DataBindingAdapters;

public class DialogConfirmationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final ImageView check;
    private final LinearLayout rootLayout;
    public final TextView title;
    // variables
    private String mTitle;
    // runtime
    private long mDirtyFlags = -1L;

    public DialogConfirmationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three tagged views are collected: slot 0 is the root layout, slot 1 the check image and
        // slot 2 the title.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.check = (ImageView) bindings[1];
        this.check.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        // This replaces the initial all-ones flags with bit 0x2, so the first pass both draws the
        // icon and applies the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while either the title bit or the full-rebind bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only id 27 is accepted here, and it must hold a String or the cast throws. Every
            // other id returns false.
            case 27:
                setTitle((String) variable);
                return true;
        }
        return false;
    }

    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized (this) {
            // Only the title bit is set, so a later pass updates the text and leaves the icon
            // alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing outside the setters triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // Clearing the flags under the lock means any setTitle call that arrives after this point
        // schedules a fresh pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;

        // The icon is tinted with a color read from a resource through the check view. It is
        // redrawn only when bit 0x2 is present.
        if ((dirtyFlags & 0x2L) != 0) {
            DataBindingAdapters.setSourceVector(this.check, R.drawable.ic_check, DynamicUtil.getColorFromResource(check, R.color.hop_titanium));
        }
        // Mask 0x3 covers both the title bit and the full-rebind bit. For example, setTitle alone
        // gives flags 0x1, which passes this check but not the icon check above.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.title, title);
        }
    }

    public static DialogConfirmationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogConfirmationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Unlike bind, this goes through DataBindingUtil, which inflates the layout and builds the
        // binding from it; the result is then cast to this class.
        return (DialogConfirmationBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_confirmation, root, attachToRoot, bindingComponent);
    }

    public static DialogConfirmationBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A root view without this exact tag is rejected with a RuntimeException.
        if (!"layout/dialog_confirmation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogConfirmationBinding(bindingComponent, view);
    }
}
