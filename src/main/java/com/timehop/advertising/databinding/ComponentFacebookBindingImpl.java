/*
 * Binds a NativeAd to the Facebook ad layout by copying its headline, body and call-to-action
 * texts into three TextViews and handing the root NativeAdLayout, the previous ad and the new ad
 * to FacebookAdProvider.bindFacebookAd. A long bit set, mDirtyFlags, read and written under the
 * instance lock, records what changed: bit 0x1 is set by setNativeAd and bit 0x2 by invalidateAll.
 * executeBindings takes and clears these bits, then rewrites only the views whose bits were set.
 * Clicks on the ad icon go through mCallback1 to _internalCallbackOnClick.
 */
package com.timehop.advertising.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.timehop.advertising.BR;
import com.timehop.advertising.R;

public class ComponentFacebookBindingImpl extends ComponentFacebookBinding implements com.timehop.advertising.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views found by id rather than by binding tag go into fixed slots of the bindings array:
        // the ad root at 5 and the media view at 6.
        sViewsWithIds.put(R.id.ad_root, 5);
        sViewsWithIds.put(R.id.ad_media, 6);
    }
    // views
    @NonNull
    public final com.facebook.ads.NativeAdLayout mboundView0;
    // listeners
    public final View.OnClickListener mCallback1;
    // old vars for Runnable
    public com.facebook.ads.NativeAd mOldNativeAd;

    public ComponentFacebookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the five tagged views at 0 to 4 and the two id-mapped views at 5 and
        // 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ComponentFacebookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (com.facebook.ads.AdIconView) bindings[3]
            , (com.facebook.ads.MediaView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags used to find these views so later lookups do not mistake them for
        // unbound views.
        this.adCta.setTag(null);
        this.adIcon.setTag(null);
        this.adText.setTag(null);
        this.adTitle.setTag(null);
        this.mboundView0 = (com.facebook.ads.NativeAdLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.timehop.advertising.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind, which runs with a null ad unless setNativeAd is called before
        // it executes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with only the full-refresh bit, so the next
                // bind also attaches the click listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id so the caller knows this layout has no such variable; a
        // value of the wrong type throws on the cast.
        if (BR.nativeAd == variableId) {
            setNativeAd((com.facebook.ads.NativeAd) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNativeAd(@Nullable com.facebook.ads.NativeAd NativeAd) {
        this.mNativeAd = NativeAd;
        synchronized(this) {
            // Marks only the ad as changed; the listener bit stays clear unless a full invalidate
            // is also pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.nativeAd);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits together under the lock means a change made during
            // this bind sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String adBodyText = null;
        java.lang.String adHeadline = null;
        com.facebook.ads.NativeAd nativeAd = mNativeAd;
        java.lang.String adCallToAction = null;

        // Both bits reach the text update. After construction the flags are 0x2, and after a later
        // setNativeAd they are 0x1; either one ANDed with 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                if (nativeAd != null) {
                    // read adBodyText
                    adBodyText = nativeAd.getAdBodyText();
                    // read adHeadline
                    adHeadline = nativeAd.getAdHeadline();
                    // read adCallToAction
                    adCallToAction = nativeAd.getAdCallToAction();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null ad all three strings stay null, so the TextViews are emptied.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adCta, adCallToAction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adText, adBodyText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adTitle, adHeadline);
            // Receives the previously bound ad along with the new one, because mOldNativeAd is
            // only advanced after this call.
            com.timehop.advertising.nimbus.FacebookAdProvider.bindFacebookAd(this.mboundView0, mOldNativeAd, nativeAd);
        }
        // Only a full invalidate sets 0x2, so the icon listener is attached once and not rebound
        // each time the ad changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.adIcon.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Stored last, so the next bind passes this ad as the old one.
                mOldNativeAd = nativeAd;
        }
    }

    // forwards clicks on the ad icon to the ad root view
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the ad root into a local variable and checks it for null before calling
        // performClick, so no click is forwarded when the root view is absent.
        ViewGroup adRoot = this.adRoot;
        if (adRoot != null) {
            adRoot.performClick();
        }
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nativeAd
        flag 1 (0x2L): null
    flag mapping end*/
}
