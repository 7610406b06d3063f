/*
 * Shows a milestone's title and quip in two text views inside a LinearLayout, taking both strings
 * from a MilestoneViewModel variable. setViewModel and invalidateAll mark dirty bits;
 * executeBindings then reads title() and quip() once per pass and writes them out. A null view
 * model clears both texts. The static inflate and bind helpers create the binding over the
 * item_milestone layout.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.timehop.R;
import com.timehop.ui.viewmodel.MilestoneViewModel;

public class ItemMilestoneBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView milestoneQuip;
    public final android.widget.TextView milestoneTitle;
    private final android.widget.LinearLayout mboundView0;
    // variables
    private MilestoneViewModel mViewModel;
    /**
     * Bit 0x1 means a new view model was set and 0x2 means full invalidation; -1 keeps
     * hasPendingBindings true until the constructor narrows it.
     */
    private long mDirtyFlags = -1L;

    public ItemMilestoneBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, so changes inside the view model do not refresh the views; only
        // setViewModel or invalidateAll do.
        super(bindingComponent, root, 0);
        // Three bound views: 0 is the root, 1 the title, 2 the quip.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.milestoneQuip = (android.widget.TextView) bindings[2];
        this.milestoneQuip.setTag(null);
        this.milestoneTitle = (android.widget.TextView) bindings[1];
        this.milestoneTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 falls within mask 0x3, so the next pass rewrites both texts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 31 is accepted; any other id returns false.
        if (31 == variableId) {
            setViewModel((MilestoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MilestoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 also falls within mask 0x3, and the field is written first so the pass reads
            // the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as nothing observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits set while the pass runs survive and lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelQuip = null;
        java.lang.String ViewModelTitle = null;
        com.timehop.ui.viewmodel.MilestoneViewModel ViewModel = mViewModel;
        // With a null view model, both strings stay null.
        if (((dirtyFlags & 0x3L) != 0) && (ViewModel != null)) {
            // read ViewModel.quip
            ViewModelQuip = ViewModel.quip();
            // read ViewModel.title
            ViewModelTitle = ViewModel.title();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null clears each text view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.milestoneQuip, ViewModelQuip);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.milestoneTitle, ViewModelTitle);
        }
    }

    public static ItemMilestoneBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemMilestoneBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_milestone and builds this binding over it.
        return android.databinding.DataBindingUtil.<ItemMilestoneBinding>inflate(inflater, R.layout.item_milestone, root, attachToRoot, bindingComponent);
    }
    public static ItemMilestoneBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Accepts only this layout's root tag; anything else, null included, throws.
        if (!"layout/item_milestone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMilestoneBinding(bindingComponent, view);
    }
}
