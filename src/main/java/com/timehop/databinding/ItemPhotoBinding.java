/*
 * Binds one Photo to the square image view of the item_photo layout. Callers get an instance from
 * inflate or bind, then pass a Photo to setPhoto. setPhoto and invalidateAll each record a bit in
 * mDirtyFlags and call requestRebind. executeBindings later reads and clears those bits under the
 * same lock and hands the photo's image to DataBindingAdapters.centerInside. Bit 0x1 marks a
 * changed photo and 0x2 a full rebind, so any nonzero value counts as pending work.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.data.model.story.Photo;

public class ItemPhotoBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    
    private final com.timehop.ui.views.SquareImageView imageView;
    private Photo mPhoto;
private long mDirtyFlags = -0x1L;
    
    public ItemPhotoBinding(DataBindingComponent bindingComponent, View root) {
         super(bindingComponent, root, 0);
         final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
         
         this.imageView = ((com.timehop.ui.views.SquareImageView) bindings[0]);
         this.imageView.setTag(null);
        setRootTag(root);
            // invalidateAll replaces the initial -1 with 0x2, so the first pass runs before any
            // photo is set and passes a null image to centerInside.
            invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
     * Only variable id 20 is accepted, and it is routed to setPhoto; any other id returns false
     * and leaves the flags alone.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {

        case 20 :
            setPhoto((Photo) variable);
            variableSet= true;
            break;
        default:
            variableSet = false;
        }
            
        return variableSet;
    }

    public void setPhoto(Photo Photo) {
        this.mPhoto = Photo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public Photo getPhoto() {
        return mPhoto;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a setPhoto that arrives
            // mid-pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.timehop.data.model.v2.Image photoImagePhoto = null;
        Photo photo = mPhoto;
        // Example: after setPhoto the flags are 0x1, and 0x1 & 0x3 = 0x1, so the image is read;
        // with a null photo the image stays null but is still written below.
        if (((dirtyFlags & 0x3L) != 0) && photo != null) {
            photoImagePhoto = photo.image();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            com.timehop.ui.databinding.DataBindingAdapters.centerInside(this.imageView, photoImagePhoto);
        }

    }

    public static ItemPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemPhotoBinding>inflate(inflater, com.timehop.R.layout.item_photo, parent, attachToParent, bindingComponent);
    }

    public static ItemPhotoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged exactly layout/item_photo_0 is accepted; any other tag, including
        // none, throws a RuntimeException that names the tag.
        if (!"layout/item_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new ItemPhotoBinding(bindingComponent, view);
    }
}
