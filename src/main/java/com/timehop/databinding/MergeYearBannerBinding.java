/*
 * Holds references to the title text and the image view of the merge_year_banner layout, which has
 * no bound variables. The layout has several top-level views, so the constructor receives them as
 * an array. It maps two slots across all of them and uses the first as the binding's root. Dirty
 * flags are still kept, so hasPendingBindings and invalidateAll work as they do elsewhere, but
 * executeBindings only clears them and writes nothing to the views.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MergeYearBannerBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    
    public final android.widget.TextView txtTitle;
    private final android.widget.ImageView imageView;
private long mDirtyFlags = -0x1L;
    
    public MergeYearBannerBinding(DataBindingComponent bindingComponent, View[] roots) {
         super(bindingComponent, roots[0], 0);
         // Slot 0 holds the title and slot 1 the image; both are found through binding tags, and
         // those tags are cleared just below.
         final Object[] bindings = mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds);
         
         this.imageView = ((android.widget.ImageView) bindings[1]);
         this.imageView.setTag(null);
         this.txtTitle = ((android.widget.TextView) bindings[0]);
         this.txtTitle.setTag(null);
        setRootTag(roots);
            invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * This layout defines no variable ids, so every call returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
        default:
            variableSet = false;
        }
            
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is the whole pass, and afterwards hasPendingBindings
        // reports false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static MergeYearBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static MergeYearBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MergeYearBannerBinding>inflate(inflater, com.timehop.R.layout.merge_year_banner, parent, attachToParent, bindingComponent);
    }
}
