/*
 * Loads one photo into a zoomable view with Picasso once both the address and a Picasso callback
 * are set. Each setter stores its value, sets a dirty bit and asks for a rebind; executeBindings
 * clears the bits and, if both values are present, starts the load. The constructor's
 * invalidateAll makes a first pass run even with nothing set.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.timehop.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/** Binding of fragment_view_photo: the zoomable photo loads imageUrl and tells callback. */
public class FragmentViewPhotoBinding extends ViewDataBinding {
    public final ImageViewTouch image;
    public final View progressContainer;
    private String mImageUrl;
    private Callback mCallback;
    /**
     * Bit 0x1 marks a new address and 0x2 a new callback; 0 means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentViewPhotoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.image = root.findViewById(R.id.image);
        this.progressContainer = root.findViewById(R.id.progress_container);
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized (this) {
            // 0x3 is both bits, so the next pass runs as if both values had changed.
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled, so values come in only through the typed setters.
        return false;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The bits are cleared but never read: any pass with both values set starts a load, even if
     * only the callback changed.
     */
    @Override protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The photo loads once both the address and the callback that hides the spinner are set.
        if (mImageUrl != null && mCallback != null) {
            Picasso.with(image.getContext()).load(mImageUrl).into(image, mCallback);
        }
    }

    public static FragmentViewPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return bind(LookupBinding.inflateLayout(inflater, R.layout.fragment_view_photo, root, attachToRoot), DataBindingUtil.getDefaultComponent());
    }

    public static FragmentViewPhotoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying the layout's root tag is accepted; any other tag, null included,
        // throws.
        if (!"layout/fragment_view_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentViewPhotoBinding(bindingComponent, view);
    }
}
