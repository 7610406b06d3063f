/*
 * Renders Facebook Audience Network native ads from Nimbus bid responses. loadAdFromResponse
 * initializes the SDK if needed and loads the ad from the bid markup. On success it inflates the
 * component_facebook layout into the container and hands Nimbus a FacebookAdController. The
 * controller then takes over the ad's listener and turns clicks and impressions into Nimbus event
 * codes 3 and 2. getBidId supplies the bidder token, and bindFacebookAd moves view registration
 * from one ad to another on a NativeAdLayout.
 */
package com.timehop.advertising.nimbus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.adsbynimbus.AdController;
import com.adsbynimbus.AdEventListener;
import com.adsbynimbus.AdLoadedListener;
import com.adsbynimbus.Nimbus;
import com.adsbynimbus.request.AdResponse;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.timehop.advertising.R;
import com.timehop.advertising.databinding.ComponentFacebookBinding;

import java.util.ArrayList;
import java.util.List;

public class FacebookAdProvider implements Nimbus.AdProvider {
    public static final String FACEBOOK = "facebook";

    @Override
    public void loadAdFromResponse(AdResponse ad, ViewGroup container, AdLoadedListener listener) {
        // Initialization happens lazily on the first load, using the container's context.
        if (!AudienceNetworkAds.isInitialized(container.getContext())) {
            AudienceNetworkAds.initialize(container.getContext());
        }

        // A missing placement is reported as error -3 before any network request is made.
        if (ad.placementId == null) {
            listener.onAdError(-3, new NullPointerException());
            return;
        }

        NativeAd nativeAd = new NativeAd(container.getContext(), ad.placementId);

        NativeAdListener facebookAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) { }

            @Override
            public void onError(Ad ad, AdError adError) {
                listener.onAdError(adError.getErrorCode(), new RuntimeException(adError.getErrorMessage()));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The callback is accepted only for this request's ad and only once it reports
                // loaded; anything else is reported as an internal error.
                if (nativeAd.equals(ad) && nativeAd.isAdLoaded()) {
                    // Passing true attaches the inflated layout to the container immediately.
                    ComponentFacebookBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.component_facebook, container, true);
                    // A fresh id keeps several inflated ad roots in one container from sharing an
                    // id.
                    binding.getRoot().setId(View.generateViewId());
                    listener.onAdLoaded(new FacebookAdController(binding, nativeAd));
                } else {
                    listener.onAdError(AdError.INTERNAL_ERROR.getErrorCode(), new RuntimeException(AdError.INTERNAL_ERROR.getErrorMessage()));
                }
            }

            @Override
            public void onAdClicked(Ad ad) { }

            @Override
            public void onLoggingImpression(Ad ad) { }
        };

        nativeAd.setAdListener(facebookAdListener);
        // Loading uses the bid markup from the Nimbus response, not a fresh waterfall request.
        nativeAd.loadAdFromBid(ad.markup);
    }

    public static String getBidId(Context context) {
        // Initializes the SDK, if needed, before asking for the bidder token.
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.initialize(context);
        }

        return BidderTokenProvider.getBidderToken(context);
    }

    /**
     * Does nothing when the layout has no data binding or when both ads are equal. A changed old
     * ad is unregistered and its AdChoices view removed; a changed new ad is registered and bound.
     */
    public static void bindFacebookAd(NativeAdLayout adLayout, NativeAd oldAd, NativeAd newAd) {
        // get the binding from the view
        ComponentFacebookBinding binding = DataBindingUtil.findBinding(adLayout);
        if (binding == null) return;

        if (oldAd != null && !oldAd.equals(newAd)) {
            oldAd.unregisterView();
            View view = adLayout.findViewById(R.id.ad_choices_icon);
            if (view != null) { adLayout.removeView(view); }
        }

        if (newAd != null && !newAd.equals(oldAd)) {
            // Media, icon and call-to-action are the three views that accept clicks.
            ArrayList<View> clickableViews = new ArrayList<>(3);
            clickableViews.add(binding.adMedia);
            clickableViews.add(binding.adIcon);
            clickableViews.add(binding.adCta);

            newAd.registerViewForInteraction(binding.adRoot, binding.adMedia, binding.adIcon, clickableViews);

            AdOptionsView adOptions = new AdOptionsView(adLayout.getContext(), newAd, adLayout, AdOptionsView.Orientation.VERTICAL, 24);
            // The fixed id lets a later call find and remove this AdChoices view when the ad
            // changes.
            adOptions.setId(R.id.ad_choices_icon);
            adLayout.addView(adOptions);

            binding.adTitle.setText(newAd.getAdvertiserName());
            binding.adText.setText(newAd.getAdBodyText());
            binding.adCta.setText(newAd.getAdCallToAction());
        }
    }

    /**
     * Nimbus-side controller for a loaded native ad; it also becomes the ad's listener so
     * post-load callbacks reach Nimbus listeners.
     */
    public static class FacebookAdController implements AdController, NativeAdListener {
        public final ComponentFacebookBinding binding;
        public final NativeAd ad;
        public final ArrayList<AdEventListener> listeners;

        public FacebookAdController(ComponentFacebookBinding binding, NativeAd ad) {
            this.binding = binding;
            this.ad = ad;
            listeners = new ArrayList<>();
            // Replaces the load listener set in loadAdFromResponse, so later errors arrive at
            // onError here.
            ad.setAdListener(this);
            ad.downloadMedia();
        }

        @Override
        public View adView() {
            return binding.getRoot();
        }

        @Override
        public void render() {
            // Binding the ad is what fills the layout with its content.
            binding.setNativeAd(ad);
        }

        @Override
        public void destroy() {
            // Clears the binding first, then unregisters and destroys the ad.
            binding.setNativeAd(null);
            ad.unregisterView();
            ad.destroy();
        }

        @Override
        public List<AdEventListener> listeners() {
            return listeners;
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // the ad is already loaded when we create an AdController
        }

        @Override
        public void onAdClicked(Ad ad) { onAdEvent(3); }

        @Override
        public void onLoggingImpression(Ad ad) { onAdEvent(2); }

        @Override
        public void onMediaDownloaded(Ad ad) { }

        @Override
        public void onError(Ad ad, AdError adError) { onAdError(-3, new RuntimeException(adError.getErrorMessage())); }
    }
}
