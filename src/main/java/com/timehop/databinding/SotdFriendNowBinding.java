/*
 * Binds a FriendNowViewModel to the sotd_friend_now layout: a user photo on the left, a photo
 * chosen by index on the right, a title, and two banners whose text, backgrounds and visibility
 * follow the model. setModel stores the model, sets bit 0x1 in mDirtyFlags and schedules a rebind;
 * invalidateAll sets bit 0x2. executeBindings copies and clears the flags, reads the values it
 * needs from the model and its FriendNow, and adds derived bits that decide which left background
 * colour to read. It then writes every view in one block.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.R;
import com.timehop.ui.viewmodel.FriendNowViewModel;

public class SotdFriendNowBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The rotate layout has an id but no binding expression, so mapBindings places it in slot
        // 6 and its tag is left in place.
        sViewsWithIds.put(R.id.rotate_layout, 6);
    }
    
    private final android.widget.TextView titleView;
    private FriendNowViewModel mModel;
private long mDirtyFlags = -0x1L;
public final com.timehop.ui.views.PercentSquareLayout frame;
public final com.timehop.ui.views.PhotoView imageLeft;
public final com.timehop.ui.views.PhotoView imageRight;
public final android.widget.LinearLayout rotateLayout;
public final android.widget.TextView txtNowBanner;
public final android.widget.TextView txtThenBanner;
    
    public SotdFriendNowBinding(DataBindingComponent bindingComponent, View root) {
         super(bindingComponent, root, 0);
         // Seven slots: the frame at 0, the left and right photos at 1 and 2, the title at 3, the
         // then banner at 4, the now banner at 5 and the rotate layout at 6.
         final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
         
         this.frame = ((com.timehop.ui.views.PercentSquareLayout) bindings[0]);
         this.frame.setTag(null);
         this.imageLeft = ((com.timehop.ui.views.PhotoView) bindings[1]);
         this.imageLeft.setTag(null);
         this.imageRight = ((com.timehop.ui.views.PhotoView) bindings[2]);
         this.imageRight.setTag(null);
         this.titleView = ((android.widget.TextView) bindings[3]);
         this.titleView.setTag(null);
         this.rotateLayout = ((android.widget.LinearLayout) bindings[6]);
         this.txtNowBanner = ((android.widget.TextView) bindings[5]);
         this.txtNowBanner.setTag(null);
         this.txtThenBanner = ((android.widget.TextView) bindings[4]);
         this.txtThenBanner.setTag(null);
        setRootTag(root);
            invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
            // The first pass is driven by bit 0x2 and binds every view even while the model is
            // still null.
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
     * Only variable id 18 is accepted, and it is routed to setModel; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {

        case 18 :
            setModel((FriendNowViewModel) variable);
            variableSet= true;
            break;
        default:
            variableSet = false;
        }
            
        return variableSet;
    }

    /**
     * A null model is allowed. The next pass then writes null photos and texts and hides the now
     * banner.
     */
    public void setModel(FriendNowViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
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
            // Copying and clearing inside the lock means a setModel that arrives mid-pass sets new
            // bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelShowSecondBanner = false;
        String modelRightBannerText = null;
        int modelNowPhotoIndex = 0;
        java.util.List<com.timehop.data.model.story.Photo> modelFriendNowFriendNowPhotos = null;
        String friendNowTitle = null;
        com.timehop.data.model.story.Photo modelFriendNowFriendNowPhotosModelNowPhotoIndex = null;
        android.graphics.drawable.Drawable modelRightBackgroundColor = null;
        android.graphics.drawable.Drawable modelThenBackgroundColor = null;
        com.timehop.data.model.story.FriendNow modelFriendNow = null;
        com.timehop.data.model.story.Photo userPhoto = null;
        FriendNowViewModel model = mModel;
        android.graphics.drawable.Drawable modelLeftBackgroundColor = null;
        android.graphics.drawable.Drawable modelLeftSingleBackgroundColor = null;
        String modelLeftBannerText = null;
        int txtNowBannerAndroidVisibility = 0;
        // Model values are read only when bit 0x1 or 0x2 is set. With a null model every local
        // keeps its default, so showSecondBanner stays false and the single-banner path is taken.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                modelShowSecondBanner = model.showSecondBanner();
                modelRightBannerText = model.getRightBannerText();
                modelNowPhotoIndex = model.nowPhotoIndex;
                modelLeftBannerText = model.getLeftBannerText();
                modelFriendNow = model.friendNow;
                modelRightBackgroundColor = model.rightBackgroundColor;
            }
            // 0x8 selects the two-banner background, 0x4 the single-banner one
            if (modelShowSecondBanner) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
            // The now banner shows only alongside a second banner.
            if(modelShowSecondBanner) {
                    txtNowBannerAndroidVisibility = View.VISIBLE;
            }
            else {
                    txtNowBannerAndroidVisibility = View.GONE;
            }
            // A null FriendNow leaves the user photo, the photo list and the title null, and those
            // nulls are still written to the views below.
            if (modelFriendNow != null) {
                userPhoto = modelFriendNow.userPhoto();
                modelFriendNowFriendNowPhotos = modelFriendNow.friendNowPhotos();
                friendNowTitle = modelFriendNow.title();
            }
            if (modelFriendNowFriendNowPhotos != null && modelNowPhotoIndex < modelFriendNowFriendNowPhotos.size()) {
                // An index past the end of the photo list, for example index 2 on a two-photo
                // list, leaves the right photo null. A null list leaves the right photo null.
                modelFriendNowFriendNowPhotosModelNowPhotoIndex = modelFriendNowFriendNowPhotos.get(modelNowPhotoIndex);
            }
        }
        // Example: with showSecondBanner true, bit 0x8 was added above, so leftBackgroundColor is
        // read and leftSingleBackgroundColor is skipped. When it is false the reverse holds. A
        // null model skips both reads.
        if (((dirtyFlags & 0x4L) != 0) && model != null) {
            modelLeftSingleBackgroundColor = model.leftSingleBackgroundColor;
        }
        if (((dirtyFlags & 0x8L) != 0) && model != null) {
            modelLeftBackgroundColor = model.leftBackgroundColor;
        }
        // The then banner takes whichever left colour this pass read; the colour that was not read
        // stays null and is never used.
        if ((dirtyFlags & 0x3L) != 0) {
                if(modelShowSecondBanner) {
                        modelThenBackgroundColor = modelLeftBackgroundColor;
                }
                else {
                        modelThenBackgroundColor = modelLeftSingleBackgroundColor;
                }
        }

        // Every view is written together whenever either top bit was set. So any model change
        // rewrites both photos, the title, both banners' text and background, and the now banner's
        // visibility.
        if ((dirtyFlags & 0x3L) != 0) {
            com.timehop.ui.databinding.DataBindingAdapters.setPhoto(this.imageLeft, userPhoto);
            com.timehop.ui.databinding.DataBindingAdapters.setPhoto(this.imageRight, modelFriendNowFriendNowPhotosModelNowPhotoIndex);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, friendNowTitle);
            this.txtNowBanner.setVisibility(txtNowBannerAndroidVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtNowBanner, modelRightBannerText);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.txtNowBanner, modelRightBackgroundColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtThenBanner, modelLeftBannerText);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.txtThenBanner, modelThenBackgroundColor);
        }
    }

    public static SotdFriendNowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static SotdFriendNowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SotdFriendNowBinding>inflate(inflater, com.timehop.R.layout.sotd_friend_now, parent, attachToParent, bindingComponent);
    }

    public static SotdFriendNowBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged exactly layout/sotd_friend_now_0 is accepted; any other tag throws a
        // RuntimeException.
        if (!"layout/sotd_friend_now_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new SotdFriendNowBinding(bindingComponent, view);
    }
}
