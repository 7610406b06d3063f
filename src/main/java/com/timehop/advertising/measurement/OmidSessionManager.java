/*
 * Adds Open Measurement (OM SDK) tracking to Nimbus ads. The constructor activates the SDK, builds
 * a Partner from a string resource and the app's version name, and reads the omsdk-v1.js asset
 * into omJs on a pool thread. Until that read finishes, omJs is null and both hooks do nothing.
 * For static ads, injectAdResponse splices that script and a verification tag into the HTML
 * markup. listenerForAdResponse returns an OmWrapper that opens an AdSession when the ad loads and
 * then turns Nimbus event codes into OM events.
 */
package com.timehop.advertising.measurement;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;

import com.adsbynimbus.AdController;
import com.adsbynimbus.AdEventListener;
import com.adsbynimbus.AdLoadedListener;
import com.adsbynimbus.Nimbus;
import com.adsbynimbus.request.AdResponse;
import com.iab.omid.library.timehop.Omid;
import com.iab.omid.library.timehop.adsession.AdEvents;
import com.iab.omid.library.timehop.adsession.AdSession;
import com.iab.omid.library.timehop.adsession.AdSessionConfiguration;
import com.iab.omid.library.timehop.adsession.AdSessionContext;
import com.iab.omid.library.timehop.adsession.ErrorType;
import com.iab.omid.library.timehop.adsession.Owner;
import com.iab.omid.library.timehop.adsession.Partner;
import com.iab.omid.library.timehop.adsession.VerificationScriptResource;
import com.iab.omid.library.timehop.adsession.video.InteractionType;
import com.iab.omid.library.timehop.adsession.video.Position;
import com.iab.omid.library.timehop.adsession.video.VastProperties;
import com.iab.omid.library.timehop.adsession.video.VideoEvents;
import com.timehop.advertising.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Collections;

import okio.BufferedSource;
import okio.Okio;

import timber.log.Timber;

public class OmidSessionManager implements Nimbus.MeasurementProvider {
    /**
     * Kept weakly, so injectAdResponse skips injection once the application context has been
     * collected.
     */
    public final WeakReference<Context> applicationContext;

    /**
     * Volatile because the asset-reading task on a pool thread can clear it after construction.
     */
    public volatile boolean activated = false;
    public boolean staticEnabled, videoEnabled;
    /**
     * Null until the asset read succeeds; both hooks treat null as "not ready".
     */
    public volatile String omJs;
    public Partner partner;

    public OmidSessionManager(Context context, boolean staticEnabled, boolean videoEnabled) {
        this.applicationContext = new WeakReference<>(context.getApplicationContext());
        this.staticEnabled = staticEnabled;
        this.videoEnabled = videoEnabled;

        // With both ad kinds disabled, activated stays false and the other methods never add
        // measurement.
        if (staticEnabled || videoEnabled) {
            try {
                activated = Omid.activateWithOmidApiVersion(Omid.getVersion(), context.getApplicationContext());
                String versionName;
                try {
                    versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    Timber.d(e);
                    versionName = "";
                }
                partner = Partner.createPartner(context.getString(R.string.om_partner_name), versionName);
                // The asset is read off the calling thread, so ads handled before the read
                // completes get no measurement; a read failure switches measurement off for good.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                    try (BufferedSource buffer = Okio.buffer(Okio.source(context.getAssets().open("omsdk-v1.js")))) {
                        omJs = buffer.readUtf8();
                    } catch (IOException e) {
                        Timber.d(e);
                        activated = false;
                    }
                });
            } catch (IllegalArgumentException e) {
                Timber.e(e, "Error activating OM SDK");
                activated = false;
            }
        }
    }

    @Override
    public void injectAdResponse(AdResponse ad, StringBuilder markup) {
        final Context context = applicationContext.get();
        // Only static ads are injected here; video ads get their script through the native session
        // in listenerForAdResponse.
        if (context != null && activated && "static".equals(ad.type) && omJs != null) {
            // A null placement id is written into the tag as "n/a".
            final String momSrc = context.getString(R.string.moat_script_resource_url_web, ad.network, ad.placementId == null ? "n/a" : ad.placementId);
            // Reserves room for the script, the tag and about 40 more characters of wrapper text,
            // so the three inserts below do not each regrow the buffer.
            int len = omJs.length() + momSrc.length() + 40;
            markup.ensureCapacity(markup.length() + len);

            // Adding 6, the length of "<body>", puts the tag just after the last opening body tag.
            // The body insert comes first because it lies after </head>, so it leaves headTag
            // below unshifted.
            int bodyTag = markup.lastIndexOf("<body>") + 6;
            markup.insert(bodyTag, momSrc);

            String script = context.getString(R.string.script_start);
            int headTag = markup.lastIndexOf("</head>");
            markup.insert(headTag, script);

            // The three inserts land back to back just before </head>. For example, with headTag
            // 100 and an 8-character start string, omJs starts at 108 and the end string follows
            // at 108 plus the length of omJs.
            int outerJsStart = headTag + script.length();
            markup.insert(outerJsStart, omJs);

            markup.insert(outerJsStart + omJs.length(), context.getString(R.string.script_end));
        }
    }

    @Override
    public AdLoadedListener listenerForAdResponse(AdResponse ad) {
        // Returns null when the SDK is inactive, the script is not loaded, the type is neither
        // "static" nor "video", or that kind is disabled.
        if (activated && omJs != null) {
            switch (ad.type) {
                case "static":
                    // Static ads get an HTML session whose impressions are owned natively and
                    // which has no video events owner; the ad view must be a WebView, or the cast
                    // throws inside onAdLoaded.
                    if (staticEnabled) return new OmWrapper(ad) {
                        @Override
                        public AdSession createAdSession(View adView) {
                            return AdSession.createAdSession(
                                    AdSessionConfiguration.createAdSessionConfiguration(Owner.NATIVE, Owner.NONE, false),
                                    AdSessionContext.createHtmlAdSessionContext(partner, (WebView) adView, ""));
                        }
                    };
                    break;
                case "video":
                    // Video ads get a native session that carries omJs plus one verification
                    // resource built from string resources. A malformed URL resource throws here
                    // and is absorbed by onAdLoaded.
                    if (videoEnabled) return new OmWrapper(ad) {
                        @Override
                        public AdSession createAdSession(View adView) throws Exception {
                            Context context = adView.getContext();
                            return AdSession.createAdSession(
                                    AdSessionConfiguration.createAdSessionConfiguration(Owner.NATIVE, Owner.NATIVE, false),
                                    AdSessionContext.createNativeAdSessionContext(
                                            partner,
                                            omJs,
                                            Collections.singletonList(VerificationScriptResource.createVerificationScriptResourceWithParameters(
                                                    context.getString(R.string.moat_script_vendor_key_video),
                                                    new URL(context.getString(R.string.moat_script_resource_url_video)),
                                                    context.getString(R.string.moat_script_params, response.network, response.placementId == null ? "n/a" : response.placementId)
                                            )),
                                            ""));
                        }
                    };
                    break;
            }
        }
        return null;
    }

    /**
     * Inner class, so each wrapper reads the manager's partner and omJs when it builds its
     * session. It is both the load listener and, once registered on the controller, its event
     * listener.
     */
    public abstract class OmWrapper implements AdLoadedListener, AdEventListener {
        public final AdResponse response;
        /**
         * Set only after a session is built successfully; until then, video start events skip the
         * duration and volume call.
         */
        public WeakReference<AdController> controllerRef;

        // save session and events from created session
        public AdSession session;
        public AdEvents events;
        public VideoEvents videoEvents;
        // checked but not synchronized
        public volatile boolean didFireImpression;

        /**
         * Called from onAdLoaded with the controller's ad view; any exception it throws leaves the
         * wrapper without a session.
         */
        public abstract AdSession createAdSession(View adView) throws Exception;

        public OmWrapper(AdResponse ad) {
            response = ad;
        }

        @Override
        public void onAdError(int error, Throwable throwable) {
            // Errors before a session exists are dropped.
            if (session != null) {
                session.error(ErrorType.GENERIC, throwable.getMessage());
            }
        }

        @Override
        public void onAdEvent(int event) {
            // Events that arrive before onAdLoaded has built both the session and its AdEvents are
            // ignored.
            if (session == null || events == null) return;
            switch (event) {
                // Event 1 starts the session; video ads also report loaded as a non-skippable
                // standalone video with the first flag set to true.
                case 1:
                    session.start();
                    if (videoEvents != null) {
                        videoEvents.loaded(VastProperties.createVastPropertiesForNonSkippableVideo(true, Position.STANDALONE));
                    }
                    return;
                // Event 2 fires the impression at most once per load. Volume is mapped from 0–100
                // to 0–1, so 100 becomes 1.0f.
                case 2:
                    if (!didFireImpression) {
                        didFireImpression = true;
                        events.impressionOccurred();
                    }
                    if (videoEvents != null && controllerRef != null && controllerRef.get() != null) {
                        videoEvents.start(controllerRef.get().getDuration(), (float) controllerRef.get().getVolume() / 100);
                    }
                    return;
                case 4:
                    if (videoEvents != null) videoEvents.pause();
                    return;
                case 5:
                    if (videoEvents != null) videoEvents.resume();
                    return;
                // Event 3 is a click; events 4 to 9 are pause, resume, the three quartiles and
                // completion, and all of them only reach video sessions.
                case 3:
                    if (videoEvents != null) videoEvents.adUserInteraction(InteractionType.CLICK);
                    return;
                case 6:
                    if (videoEvents != null) videoEvents.firstQuartile();
                    return;
                case 7:
                    if (videoEvents != null) videoEvents.midpoint();
                    return;
                case 8:
                    if (videoEvents != null) videoEvents.thirdQuartile();
                    return;
                case 9:
                    if (videoEvents != null) videoEvents.complete();
                    // falls through to report the volume
                case 10:
                    if (videoEvents != null) videoEvents.volumeChange((float) controllerRef.get().getVolume() / 100);
            }
        }

        @Override
        public void onAdLoaded(AdController controller) {
            try {
                // Reset so a wrapper that is loaded again can report a fresh impression.
                didFireImpression = false;
                session = createAdSession(controller.adView());
                events = AdEvents.createAdEvents(session);
                // Video sessions get VideoEvents and are not given the view here, while static
                // sessions register the ad view for viewability.
                if ("video".equals(response.type)) {
                    videoEvents = VideoEvents.createVideoEvents(session);
                } else {
                    session.registerAdView(controller.adView());
                }
                // Registering on the controller is what routes later ad events into onAdEvent.
                controller.listeners().add(this);
                controllerRef = new WeakReference<>(controller);
                // Stores the wrapper on the ad view under the omid_session tag so it can be found
                // from the view.
                controller.adView().setTag(R.id.omid_session, this);
            } catch (Exception e) {
                session = null;
                videoEvents = null;
            }
        }
    }
}
