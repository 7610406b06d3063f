/*
 * Wraps the inflated like-us layout and exposes its LikeView field; there are no variables. The
 * dirty-flag cycle still runs: the constructor's invalidateAll sets bit 0x1 and requests a rebind,
 * and executeBindings only clears the flags. As a result, hasPendingBindings reports true until
 * that first pass.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.R;
import com.facebook.share.widget.LikeView;

/**
 * The day's "like us on Facebook" row: only the like button, which the adapter sets up.
 */
public class ViewLikeUsOnFacebookBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The like button is found by its id into slot 1, so its tag is left alone.
        sViewsWithIds.put(R.id.like_button, 1);
    }
    // views
    public final LikeView likeButton;
    // variables
    private long mDirtyFlags = -1L;

    public ViewLikeUsOnFacebookBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and the like button.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.likeButton = (LikeView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns false for every id, since the binding declares no variables.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no change here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read only so they can be cleared; nothing else depends on them here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ViewLikeUsOnFacebookBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewLikeUsOnFacebookBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewLikeUsOnFacebookBinding>inflate(inflater, R.layout.view_like_us_on_facebook, root, attachToRoot, bindingComponent);
    }

    public static ViewLikeUsOnFacebookBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag, null included, throws.
        if (!"layout/view_like_us_on_facebook_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewLikeUsOnFacebookBinding(bindingComponent, view);
    }
}
