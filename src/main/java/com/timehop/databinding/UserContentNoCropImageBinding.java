/*
 * Holds the content to show and loads its primary image into the row's single ImageView.
 * setContent stores the content and sets bit 0x1, invalidateAll sets 0x2, and each asks for a
 * rebind. executeBindings takes and clears the bits, and either one starts a load through
 * DataBindingAdapters, so the constructor's invalidateAll loads once even before any content is
 * set.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.R;
import com.timehop.data.model.v2.Content;
import com.timehop.data.model.v2.Contents;
import com.timehop.ui.databinding.DataBindingAdapters;

/**
 * Loads the content's primary picture, uncropped and no wider than the screen, into the image row.
 */
public class UserContentNoCropImageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    public final android.widget.ImageView image;
    // variables
    private Content mContent;
    /**
     * -1 sets every bit, so a pass is pending from the start.
     */
    private long mDirtyFlags = -1L;

    public UserContentNoCropImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: index 0 holds the root and index 1 the image; both tags are cleared next.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for a full rebind; it falls inside the 0x3 mask that executeBindings
                // tests.
                mDirtyFlags = 0x2L;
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
        return false;
    }

    public void setContent(Content content) {
        this.mContent = content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and reset in one locked step, so a setter racing this pass either
            // is seen here or marks a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setContent alone the bits are 0x1, and 0x1 & 0x3 = 1, so the image
            // reloads; mContent may still be null at this point.
            DataBindingAdapters.loadImageIntoImageView(this.image, Contents.primaryImage(mContent));
        }
    }

    public static UserContentNoCropImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserContentNoCropImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<UserContentNoCropImageBinding>inflate(inflater, R.layout.user_content_no_crop_image, root, attachToRoot, bindingComponent);
    }

    public static UserContentNoCropImageBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must be the layout's root with its layout tag; any other view throws.
        if (!"layout/user_content_no_crop_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserContentNoCropImageBinding(bindingComponent, view);
    }
}
