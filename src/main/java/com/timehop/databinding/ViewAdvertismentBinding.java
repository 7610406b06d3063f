/*
 * Binds an Advertisement and an AdvertisementEventHandler onto the views of the view_advertisment
 * layout. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock and refreshes only the
 * views tied to the bits it finds. Bit 0x1 stands for the event handler, 0x2 for the ad and 0x4
 * for a full refresh, so click listeners, ad content and the tinted share icon update
 * independently. Instances come from inflate or from bind, which accepts only a root view tagged
 * for this layout.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.ui.databinding.DataBindingAdapters;
import com.timehop.ui.views.IconButton;

public class ViewAdvertismentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public final android.widget.ImageView iconShare;

    private final android.widget.LinearLayout adLayout;

    public final com.timehop.ui.views.SquareImageView userContentImageView;

    private final android.widget.TextView sponsorshipTextView;

    private final IconButton shareButton;

    private final android.widget.TextView ctaTitleTextView;

    private final IconButton callToActionButton;

    private final android.widget.TextView bodyTextView;

    private com.timehop.ui.eventhandler.AdvertisementEventHandler mEventHandler;

    private com.timehop.data.model.advertising.Advertisement mAd;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll narrows it to 0x4 before
     * any binding runs. Every read and write happens under the lock on this object.
     */
    private long mDirtyFlags = -1;

    public ViewAdvertismentBinding(DataBindingComponent bindingComponent, View root) {
        // The trailing 0 tells the base class that no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Collects the 8 views of the layout by index; each view's tag is cleared once the view is
        // held in its field.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.iconShare = (android.widget.ImageView) bindings[7];
        this.iconShare.setTag(null);
        this.adLayout = (android.widget.LinearLayout) bindings[0];
        this.adLayout.setTag(null);
        this.sponsorshipTextView = (android.widget.TextView) bindings[2];
        this.sponsorshipTextView.setTag(null);
        this.bodyTextView = (android.widget.TextView) bindings[3];
        this.bodyTextView.setTag(null);
        this.callToActionButton = (com.timehop.ui.views.IconButton) bindings[4];
        this.callToActionButton.setTag(null);
        this.ctaTitleTextView = (android.widget.TextView) bindings[5];
        this.ctaTitleTextView.setTag(null);
        this.shareButton = (com.timehop.ui.views.IconButton) bindings[6];
        this.shareButton.setTag(null);
        this.userContentImageView = (com.timehop.ui.views.SquareImageView) bindings[1];
        this.userContentImageView.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so the share icon is set even before any variable is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 is matched by both masks 0x5 and 0x6 in
                // executeBindings, so this one bit refreshes every view.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 12 :
                setEventHandler((com.timehop.ui.eventhandler.AdvertisementEventHandler) variable);
                break;
            case 2 :
                setAd((com.timehop.data.model.advertising.Advertisement) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the handler and marks bit 0x1, so the next pass rebinds the three click listeners and
     * leaves the ad content alone.
     */
    public void setEventHandler(com.timehop.ui.eventhandler.AdvertisementEventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Stores the ad and marks bit 0x2. For example, with only this setter called the snapshot is
     * 0x2: 0x2 & 0x6 is nonzero, so texts, visibility and image refresh, while 0x2 & 0x5 is zero,
     * so listeners and the share icon are untouched.
     */
    public void setAd(com.timehop.data.model.advertising.Advertisement Ad) {
        this.mAd = Ad;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter running during this pass
        // sets a fresh bit and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener eventHandlerImageClickedEventHandler = null;
        android.view.View.OnClickListener eventHandlerCallToActionClickedEventHandler = null;
        com.timehop.data.model.advertising.Advertisement ad = null;
        com.timehop.data.model.v2.Image adImage = null;
        com.timehop.ui.eventhandler.AdvertisementEventHandler eventHandler = mEventHandler;
        java.lang.String adText = null;
        int adCtaVisibility = 0;
        java.lang.String adSponsorshipText = null;
        com.timehop.data.model.v2.CallToAction adCta = null;
        android.view.View.OnClickListener eventHandlerShareClickedEventHandler = null;
        java.lang.String adCtaTitle = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null handler leaves all three listeners null, which clears any listener bound
                // by an earlier pass.
                if (eventHandler != null) {
                    // read eventHandler::imageClicked
                    eventHandlerImageClickedEventHandler = eventHandler.imageClicked();
                    // read eventHandler::callToActionClicked
                    eventHandlerCallToActionClickedEventHandler = eventHandler.callToActionClicked();
                    // read eventHandler::shareClicked
                    eventHandlerShareClickedEventHandler = eventHandler.shareClicked();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                ad = mAd;


                // A null ad leaves image, cta, sponsorship text and body text null, so the views
                // below are bound with nulls.
                if (ad != null) {
                    // read ad.image
                    adImage = ad.image;
                    // read ad.cta
                    adCta = ad.cta;
                    // read ad.sponsorshipText
                    adSponsorshipText = ad.sponsorshipText;
                    // read ad.text
                    adText = ad.text;
                }


            // read ad.cta != null
            boolean adCtaJavaLangObjectNull = false;

            // The call-to-action button is shown only when the ad has a cta, and a null ad counts
            // as having none. INVISIBLE rather than GONE keeps the button's space in the layout.
            adCtaJavaLangObjectNull = (adCta) != (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(adCtaJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ad.cta != null ? View.VISIBLE : View.INVISIBLE
                adCtaVisibility = ((adCtaJavaLangObjectNull) ? (View.VISIBLE) : (View.INVISIBLE));
                if (adCta != null) {
                    // read ad.cta.title
                    adCtaTitle = adCta.title();
                }
        }

        if ((dirtyFlags & 0x4L) != 0) {

                // The tinted share icon depends on no variable, so it is set only on a full
                // refresh (bit 0x4).
                DataBindingAdapters.setSourceVector(this.iconShare, com.timehop.R.drawable.ic_share, DynamicUtil.getColorFromResource(this.iconShare, com.timehop.R.color.hop_sky));
        }
        if ((dirtyFlags & 0x5L) != 0) {

                this.callToActionButton.setOnClickListener(eventHandlerCallToActionClickedEventHandler);
                this.shareButton.setOnClickListener(eventHandlerShareClickedEventHandler);
                this.userContentImageView.setOnClickListener(eventHandlerImageClickedEventHandler);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // Texts are written even when null, replacing whatever an earlier ad left in the
                // views.
                TextViewBindingAdapter.setText(this.sponsorshipTextView, adSponsorshipText);
                TextViewBindingAdapter.setText(this.bodyTextView, adText);
                this.callToActionButton.setVisibility(adCtaVisibility);
                TextViewBindingAdapter.setText(this.ctaTitleTextView, adCtaTitle);
                DataBindingAdapters.loadImage(this.userContentImageView, adImage);
        }
    }
    /**
     * Uses the default DataBindingComponent.
     */
    public static ViewAdvertismentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewAdvertismentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewAdvertismentBinding)DataBindingUtil.inflate(inflater, com.timehop.R.layout.view_advertisment, root, attachToRoot, bindingComponent);
    }
    public static ViewAdvertismentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag and throws with the found tag
        // in the message.
        if ("layout/view_advertisment_0".equals(view.getTag())) {
            return new ViewAdvertismentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
