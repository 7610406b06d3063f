/*
 * Adapts Google Ad Manager native ads to MoPub's custom-event interface. loadNativeAd builds an
 * AdLoader whose loaded callbacks go to one DFPStaticNativeAd, and whose failures go to
 * DFPAdListener. The loaded ad copies its text and image URLs into the static ad, pre-caches the
 * images and then reports success or failure to the MoPub listener. Each stage also pushes a named
 * event string onto the shared PublishSubject taken from localExtras. When MoPub later calls
 * prepare, the ad binds to a NativeAdView and wraps every leaf view's click listener so clicks are
 * recorded before the earlier handler runs.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.timehop.R;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.subjects.PublishSubject;

public class DFPCustomEventNative extends CustomEventNative {
    @Override
    protected void loadNativeAd(final Context context,
                                final CustomEventNativeListener customEventNativeListener,
                                final Map<String, Object> localExtras,
                                final Map<String, String> serverExtras) {
        // localExtras must supply a PublishSubject under "eventSubject" and a Boolean under
        // "contentAdFeature"; a missing flag makes the unboxing on the next line throw.
        final PublishSubject<String> eventSubject = (PublishSubject<String>) localExtras.get("eventSubject");
        boolean isNativeAds =(boolean)localExtras.get("contentAdFeature");
        if (hasAdUnitId(serverExtras)) {
            String adunit = serverExtras.get("ad_unit_identifier");
            // One DFPStaticNativeAd serves as the loaded listener for both formats, so whichever
            // format arrives fills the same object.
            DFPStaticNativeAd dfpNativeAd = new DFPStaticNativeAd(context, customEventNativeListener,eventSubject);
            AdLoader.Builder adLoader = new AdLoader.Builder(context.getApplicationContext(), adunit);
            // Content ads are requested only when the flag is set, while app-install ads are
            // registered on the next statement in every case. So the flag chooses between
            // install-only and install-plus-content requests.
            if (isNativeAds){
                adLoader.forContentAd(dfpNativeAd);
            }
                adLoader.forAppInstallAd(dfpNativeAd).withAdListener(new DFPAdListener(eventSubject,customEventNativeListener))
                    .withNativeAdOptions(new NativeAdOptions.Builder().setRequestMultipleImages(false).setReturnUrlsForImageAssets(true).setAdChoicesPlacement(1).build()).build()
                    .loadAd(new AdManagerAdRequest.Builder().build());
            // The request event is emitted after loadAd returns, so subscribers may see it after a
            // result event if the callbacks fire synchronously.
            eventSubject.onNext("android.mopub.dfp.request");
        } else {
            eventSubject.onNext("android.mopub.dfp.request.error");
            // Without an ad unit no request is sent, and the failure is reported at once as a
            // configuration error.
            customEventNativeListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
        }
    }
    protected boolean hasAdUnitId(Map<String, String> serverExtras) {
        return !TextUtils.isEmpty(serverExtras.get("ad_unit_identifier"));
    }

    /**
     * Holds the Google NativeAd for later view binding, plus the subject and listener needed to
     * report the load result.
     */
    public static class DFPStaticNativeAd extends StaticNativeAd implements NativeAppInstallAd.OnAppInstallAdLoadedListener,
            NativeContentAd.OnContentAdLoadedListener {
        protected final Context appContext;
        protected NativeAd nativeAd;
        protected final PublishSubject<String> eventSubject;
        protected final CustomEventNativeListener listener;



        protected DFPStaticNativeAd(final Context context,
                                    final CustomEventNativeListener customEventNativeListener,
                                    final PublishSubject<String> eventSubject) {
            this.appContext = context.getApplicationContext();
            this.eventSubject = eventSubject;
            this.listener = customEventNativeListener;
        }

        /**
         * Shared by both format callbacks. Headline, body and callToAction must be non-null, since
         * each is converted with toString.
         */
        private void fillNativeFields(CharSequence headline,
                                      List<NativeAd.Image> images,
                                      CharSequence body,
                                      NativeAd.Image icon,
                                      CharSequence callToAction) {


            // The impression is reported when the fields are filled, before any view is shown.
            notifyAdImpressed();
            setTitle(headline.toString());
            setText(body.toString());
            // Only the first image is used. For example, a list of three images sets the main URL
            // from index 0, and an empty or null list leaves it unset.
            if (images != null && images.size() > 0){
                setMainImageUrl(images.get(0).getUri().toString());
            }
            if (icon != null){
                setIconImageUrl(icon.getUri().toString());
            }
            setCallToAction(callToAction.toString());
            // The cache list holds at most two URLs, the main image then the icon, and skips
            // either one that is null.
            final List<String> imageUrls = new ArrayList<String>();
            String mainImageUrl = getMainImageUrl();
            if (mainImageUrl != null) {
                imageUrls.add(mainImageUrl);
            }
            String iconImageUrl = getIconImageUrl();
            if (iconImageUrl != null) {
                imageUrls.add(iconImageUrl);
            }
            // Success or failure is reported to the MoPub listener only from these cache
            // callbacks, so the load outcome waits until the images are fetched.
            NativeImageHelper.preCacheImages(appContext, imageUrls, new NativeImageHelper.ImageListener() {
                @Override
                public void onImagesCached() {
                    eventSubject.onNext("android.mopub.dfp.request.success");
                    listener.onNativeAdLoaded(DFPStaticNativeAd.this);
                }

                @Override
                public void onImagesFailedToCache(NativeErrorCode errorCode) {
                    eventSubject.onNext("android.mopub.dfp.request.error");
                    listener.onNativeAdFailed(errorCode);
                }
            });

            // This runs right after caching is started and is not delayed until the callbacks
            // fire.
            setImpressionMinTimeViewed(0);
        }

        @Override
        public void onContentAdLoaded(NativeContentAd nativeContentAd) {
            // The Google ad is kept so prepare can attach it to the view; a content ad's logo
            // serves as the icon.
            nativeAd = nativeContentAd;
            fillNativeFields(nativeContentAd.getHeadline(), nativeContentAd.getImages(),
                    nativeContentAd.getBody(), nativeContentAd.getLogo(), nativeContentAd.getCallToAction());
        }

        @Override
        public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
            nativeAd = nativeAppInstallAd;
            fillNativeFields((nativeAppInstallAd.getHeadline()),nativeAppInstallAd.getImages(),nativeAppInstallAd.getBody(),nativeAppInstallAd.getIcon(),nativeAppInstallAd.getCallToAction());
        }

        @Override
        public void prepare(View view) {
            // The view is cast to NativeAdView only when an ad was stored, so a view of another
            // type is accepted while nativeAd is null.
            if (nativeAd != null){
                ((NativeAdView) view).setNativeAd(nativeAd);
            }
            // The layout must contain a ViewGroup with id mopub_root. Only views beneath it get
            // click tracking.
            ViewGroup root = (ViewGroup) view.findViewById(R.id.mopub_root);
            // push and pop both work on the head, so the deque acts as a stack and the walk is
            // depth-first.
            ArrayDeque<ViewGroup> layoutQueue = new ArrayDeque<ViewGroup>();
            layoutQueue.push(root);

            // Walk the view tree and wrap the click listener of every leaf view
            while (!layoutQueue.isEmpty()) {
                ViewGroup layout = layoutQueue.pop();
                for (int i = 0; i < layout.getChildCount(); i++) {
                    View child = layout.getChildAt(i);
                    // Nested groups are queued rather than wrapped, so only leaves get trackers.
                    // For example, a root holding a TextView and a LinearLayout with an ImageView
                    // yields two trackers.
                    if (child instanceof ViewGroup) {
                        layoutQueue.push((ViewGroup) child);
                    } else {
                        // The tracker is constructed before setOnClickListener runs, so it
                        // captures the listener that was set earlier, not itself.
                        child.setOnClickListener(new DFPClickTracker(child, this));
                    }
                    }
                }
            }
    }
    private static class DFPAdListener extends AdListener

    {
        private final PublishSubject<String> eventSubject;
        private final CustomEventNativeListener listener;

        public DFPAdListener(PublishSubject<String> eventSubject
                , CustomEventNativeListener listener) {
            this.eventSubject = eventSubject;
            this.listener = listener;
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            // Google error codes are mapped to MoPub codes. 0 and 2 give NETWORK_INVALID_STATE, 1
            // gives NETWORK_INVALID_REQUEST, and 3 gives NETWORK_NO_FILL with its own no_fill
            // event. Any other code gives UNSPECIFIED.
            switch (adError.getCode()) {
                case 0:
                case 2:
                    eventSubject.onNext("android.mopub.dfp.request.error");
                    listener.onNativeAdFailed(NativeErrorCode.NETWORK_INVALID_STATE);
                    break;

                case 1:
                    eventSubject.onNext("android.mopub.dfp.request.error");
                    listener.onNativeAdFailed(NativeErrorCode.NETWORK_INVALID_REQUEST);
                    break;

                case 3:
                    eventSubject.onNext("android.mopub.dfp.request.no_fill");
                    listener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                    break;

                default:
                    eventSubject.onNext("android.mopub.dfp.request.error");
                    listener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
                    break;
            }
            }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }


    }

    /**
     * Wraps a view's existing click handler so that each click first notifies the ad and then runs
     * the earlier handler.
     */
    private static class DFPClickTracker implements View.OnClickListener {

        private StaticNativeAd nativeAd;
        private View.OnClickListener originalClickListener;

        public DFPClickTracker(View v, StaticNativeAd staticNativeAd) {
            this.nativeAd = staticNativeAd;

            // Read the view's existing click listener via reflection so it can still be called
            try{
                // The earlier handler is read from View's private mListenerInfo and then from its
                // mOnClickListener field, since View offers no public getter for it.
                Class<?> adapterViewClass = Class.forName("android.view.View");
                Field m = adapterViewClass.getDeclaredField("mListenerInfo");

                if(m != null){
                    m.setAccessible(true);
                }

                Object obj = m.get(v);
                Class<?> adapterViewClassListener = Class.forName("android.view.View$ListenerInfo");
                Field ml = adapterViewClassListener.getDeclaredField("mOnClickListener");

                // obj is null when the view never had a listener set. In that case
                // originalClickListener stays null.
                if (ml != null && obj != null) {
                    originalClickListener = (View.OnClickListener)ml.get(obj);
                }
            }catch(Exception ex){
                // If any reflective step throws, the error is only logged. Clicks are then still
                // counted but do not reach the earlier handler.
                Log.e("DFP", "Could not get click listener");
            }
        }

        @Override
        public void onClick(View v) {
            // The click is recorded before the earlier handler runs, so it is counted even if that
            // handler throws.
            nativeAd.notifyAdClicked();
            if (originalClickListener != null) {
                originalClickListener.onClick(v);
            }
        }
    }

}
