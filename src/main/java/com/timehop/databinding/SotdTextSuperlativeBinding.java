/*
 * Binds a text achievement to a layout holding a text view framed by two decor images and a badge
 * image. setTextAchievement stores the achievement, raises dirty bit 0x1 and requests a rebind,
 * while invalidateAll replaces the flags with 0x2. executeBindings takes and clears the flags
 * under the lock. It updates text, text size and badge when either bit is set (mask 0x3), but
 * tints the decor images only when 0x2 is set. inflate and bind create the binding, and bind
 * refuses a view whose tag does not name this layout.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.R;
import com.timehop.ui.databinding.DataBindingAdapters;

public class SotdTextSuperlativeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives the superlative_text view slot 5 in the array that mapBindings fills, found by its
        // id; it is the one view whose tag the constructor does not reset.
        sViewsWithIds.put(R.id.superlative_text, 5);
    }
    // views
    public final android.widget.ImageView decorBottom;
    public final android.widget.ImageView decorTop;
    public final android.widget.LinearLayout frame;
    private final android.widget.TextView mboundView2;
    public final android.widget.FrameLayout superlativeText;
    public final android.widget.ImageView textBadge;
    // variables
    private com.timehop.data.model.story.AchievementText mTextAchievement;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll; every read and write of it happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public SotdTextSuperlativeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects six views into slots 0 to 5; each cast below depends on its slot holding that
        // view type in the layout, or a ClassCastException follows.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.decorBottom = (android.widget.ImageView) bindings[3];
        this.decorBottom.setTag(null);
        this.decorTop = (android.widget.ImageView) bindings[1];
        this.decorTop.setTag(null);
        this.frame = (android.widget.LinearLayout) bindings[0];
        this.frame.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.superlativeText = (android.widget.FrameLayout) bindings[5];
        this.textBadge = (android.widget.ImageView) bindings[4];
        this.textBadge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any earlier bits; 0x2 passes both the tint
                // check (0x2) and the text check (0x3), so the next pass rebinds everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks only the shared field; the branch bits 0x4 and 0x8 exist only in
            // executeBindings' local copy and never make this true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 24 goes to setTextAchievement; any other id returns false and changes nothing,
     * and a wrong object type for id 24 fails in the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
                case 24 :
                    setTextAchievement((com.timehop.data.model.story.AchievementText) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setTextAchievement(com.timehop.data.model.story.AchievementText textAchievement) {
        this.mTextAchievement = textAchievement;
        synchronized(this) {
            // Bit 0x1 is inside mask 0x3 but not 0x2, so the next pass redoes text, size and badge
            // and leaves the tint as it is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no change notification routed here ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock means a setter that runs during this pass raises its
            // bit afresh, and its rebind is not lost.
            mDirtyFlags = 0;
        }
        com.timehop.data.model.story.AchievementText textAchievement = mTextAchievement;
        java.lang.String textText = null;
        boolean textCharSequenceLengthValueLess50 = false;
        int decorTopHopPearlColor = 0;
        float mboundView2AndroidDimenSuperlativeTextSizeMboundView2AndroidDimenSuperlativeTextSize = 0f;
        int textCharSequenceLengthValue = 0;
        int decorBottomHopPearlColor = 0;
        com.timehop.data.model.v2.Image textBadge = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null achievement, text and badge stay null, the length becomes 0, 0 < 50
                // holds, and the large text size is picked.
                if (textAchievement != null) {
                    // read textAchievement.text
                    textText = textAchievement.text();
                    // read textAchievement.badge
                    textBadge = textAchievement.badge();
                }


                // read textAchievement.text.length()
                textCharSequenceLengthValue = ((textText) != (null)) ? (textText.length()) : (0);
                // read textAchievement.text.length() < 50
                textCharSequenceLengthValueLess50 = (textCharSequenceLengthValue) < (50);
            // Records which size branch was taken in the local copy only; mDirtyFlags keeps no
            // trace of it.
            if((dirtyFlags & 0x3L) != 0) {
                if(textCharSequenceLengthValueLess50) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read textAchievement.text.length() < 50 ? @dimen/superlative_text_size_large : @dimen/superlative_text_size
                mboundView2AndroidDimenSuperlativeTextSizeMboundView2AndroidDimenSuperlativeTextSize = textCharSequenceLengthValueLess50 ? mboundView2.getResources().getDimension(R.dimen.superlative_text_size_large) : mboundView2.getResources().getDimension(R.dimen.superlative_text_size);
        }
        // The hop_pearl color does not depend on the achievement, so it is resolved and applied
        // only on a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {



                // read @color/hop_pearl
                decorBottomHopPearlColor = DynamicUtil.getColorFromResource(decorBottom, R.color.hop_pearl);
                // read @color/hop_pearl
                decorTopHopPearlColor = DynamicUtil.getColorFromResource(decorTop, R.color.hop_pearl);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            DataBindingAdapters.tint(this.decorBottom, decorBottomHopPearlColor);
            DataBindingAdapters.tint(this.decorTop, decorTopHopPearlColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A 49-character text gets superlative_text_size_large and a 50-character one
            // superlative_text_size, because the test is a strict less-than.
            TextViewBindingAdapter.setText(this.mboundView2, textText);
            TextViewBindingAdapter.setTextSize(this.mboundView2, mboundView2AndroidDimenSuperlativeTextSizeMboundView2AndroidDimenSuperlativeTextSize);
            // Receives a null badge whenever the achievement or its badge is null.
            DataBindingAdapters.centerInside(this.textBadge, textBadge);
        }
    }

    public static SotdTextSuperlativeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SotdTextSuperlativeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SotdTextSuperlativeBinding>inflate(inflater, R.layout.sotd_text_superlative, root, attachToRoot, bindingComponent);
    }

    public static SotdTextSuperlativeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal comes first in equals, so a view with no tag counts as a mismatch and gets
        // the RuntimeException instead of a NullPointerException.
        if (!"layout/sotd_text_superlative_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SotdTextSuperlativeBinding(bindingComponent, view);
    }
}
