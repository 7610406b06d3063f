/*
 * Binds an AchievementPhoto to the sotd_image_superlative layout: a badge image, a square photo, a
 * title and a subtitle inside a root linear layout. setAchievementPhoto stores the value, sets bit
 * 0x1 and schedules a rebind; invalidateAll sets bit 0x2. executeBindings copies and clears the
 * flags under the lock. When either bit is set, it reads the image, title, subtitle and badge from
 * the photo and writes all four views together. The image frame view is only exposed as a field
 * and gets no binding here.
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
import com.timehop.data.model.story.AchievementPhoto;

public class SotdImageSuperlativeBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The image frame has an id but no binding expression, so mapBindings places it in slot 5
        // and its tag is left as is.
        sViewsWithIds.put(R.id.image_frame, 5);
    }
    
    public final android.widget.LinearLayout frame;
    private final com.timehop.ui.views.SquareImageView photoView;
    private final android.widget.TextView titleView;
    private final android.widget.TextView subtitleView;
    private AchievementPhoto mAchievementPhoto;
private long mDirtyFlags = -0x1L;
public final com.timehop.ui.views.SquareImageView imageFrame;
public final android.widget.ImageView badge;
    
    public SotdImageSuperlativeBinding(DataBindingComponent bindingComponent, View root) {
         super(bindingComponent, root, 0);
         // Six slots: frame at 0, photo at 1, badge at 2, title at 3, subtitle at 4 and the image
         // frame at 5.
         final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
         
         this.badge = ((android.widget.ImageView) bindings[2]);
         this.badge.setTag(null);
         this.frame = ((android.widget.LinearLayout) bindings[0]);
         this.frame.setTag(null);
         this.imageFrame = ((com.timehop.ui.views.SquareImageView) bindings[5]);
         this.photoView = ((com.timehop.ui.views.SquareImageView) bindings[1]);
         this.photoView.setTag(null);
         this.titleView = ((android.widget.TextView) bindings[3]);
         this.titleView.setTag(null);
         this.subtitleView = ((android.widget.TextView) bindings[4]);
         this.subtitleView.setTag(null);
        setRootTag(root);
            invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites the initial -1 with 0x2. The constructor's call therefore forces a
            // first pass that writes null values while no photo is set.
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
     * Only variable id 1 is accepted, and it is routed to setAchievementPhoto; any other id
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {

        case 1 :
            setAchievementPhoto((AchievementPhoto) variable);
            variableSet= true;
            break;
        default:
            variableSet = false;
        }
            
        return variableSet;
    }

    /**
     * A null argument is stored as is, and the next pass then writes a null image, title, subtitle
     * and badge to the views.
     */
    public void setAchievementPhoto(AchievementPhoto AchievementPhoto) {
        this.mAchievementPhoto = AchievementPhoto;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // The flags are copied and cleared inside the lock, so a setter running mid-pass sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.timehop.data.model.v2.Image achievementPhotoImage = null;
        String achievementPhotoTitle = null;
        com.timehop.data.model.story.AchievementPhoto achievementPhoto = mAchievementPhoto;
        String achievementPhotoSubtitle = null;
        com.timehop.data.model.v2.Image achievementPhotoBadge = null;
        // Each read needs the 0x1 or 0x2 bit set and a non-null photo. For example, flags of 0x2
        // with no photo leave all four locals null.
        if (((dirtyFlags & 0x3L) != 0) && achievementPhoto != null) {
            achievementPhotoImage = achievementPhoto.image();
        }
        if (((dirtyFlags & 0x3L) != 0) && achievementPhoto != null) {
            achievementPhotoTitle = achievementPhoto.title();
        }
        if (((dirtyFlags & 0x3L) != 0) && achievementPhoto != null) {
            achievementPhotoSubtitle = achievementPhoto.subtitle();
            achievementPhotoBadge = achievementPhoto.badge();
        }

        // The badge goes through centerInside and the main photo through loadPhoto, so the two
        // images take different adapter paths. The title and subtitle are set under the same mask
        // in the same block.
        if ((dirtyFlags & 0x3L) != 0) {
            com.timehop.ui.databinding.DataBindingAdapters.centerInside(this.badge, achievementPhotoBadge);
            com.timehop.ui.databinding.DataBindingAdapters.loadPhoto(this.photoView, achievementPhotoImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, achievementPhotoTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, achievementPhotoSubtitle);
        }
    }

    public static SotdImageSuperlativeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static SotdImageSuperlativeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SotdImageSuperlativeBinding>inflate(inflater, com.timehop.R.layout.sotd_image_superlative, parent, attachToParent, bindingComponent);
    }

    public static SotdImageSuperlativeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/sotd_image_superlative_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new SotdImageSuperlativeBinding(bindingComponent, view);
    }
}
