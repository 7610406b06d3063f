/*
 * Binds the fragment_photo_picker layout, whose root is a FrameLayout holding a toolbar, tabs and
 * a RecyclerView. There are no variables or observables. The only dynamic work is executeBindings
 * giving the toolbar its cancel navigation icon and a tint. That happens whenever the single dirty
 * flag 0x1 is set, which only invalidateAll does, so once after construction and again on any
 * later invalidateAll.
 */
package com.timehop.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.timehop.R;

public class FragmentPhotoPickerBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tabs is found by the platform id android.R.id.tabs, not by an app id.
        sViewsWithIds.put(android.R.id.tabs, 2);
        sViewsWithIds.put(R.id.list, 3);
    }
    // views
    public final android.widget.FrameLayout bottomSheet;
    public final android.support.v7.widget.RecyclerView list;
    public final android.support.v7.widget.Toolbar shareToolbar;
    public final android.support.design.widget.TabLayout tabs;
    private long mDirtyFlags = -1L;

    public FragmentPhotoPickerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root FrameLayout, 1 the toolbar, 2 the tabs and 3 the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bottomSheet = (android.widget.FrameLayout) bindings[0];
        this.bottomSheet.setTag(null);
        this.list = (android.support.v7.widget.RecyclerView) bindings[3];
        this.shareToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        // The root and the toolbar are the views absent from sViewsWithIds, and both have their
        // tags cleared after mapping.
        this.shareToolbar.setTag(null);
        this.tabs = (android.support.design.widget.TabLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The icon is built from the vector resource ic_cancel through the app's
            // getCompatVector, using the root's context.
            this.shareToolbar.setNavigationIcon(com.timehop.support.Vector.getCompatVector(getRoot().getContext(), R.drawable.ic_cancel));
            // Runs after the icon is set, tinting the toolbar with the hop_mocha colour resolved
            // through the toolbar itself.
            com.timehop.ui.databinding.DataBindingAdapters.tintIcon(this.shareToolbar, android.databinding.DynamicUtil.getColorFromResource(this.shareToolbar, R.color.hop_mocha));
        }
    }
    public static FragmentPhotoPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPhotoPickerBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root is not attached to
        // any view; bind then checks its layout tag.
        return bind(inflater.inflate(R.layout.fragment_photo_picker, null, false), bindingComponent);
    }
    public static FragmentPhotoPickerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_photo_picker_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPhotoPickerBinding(bindingComponent, view);
    }
}
