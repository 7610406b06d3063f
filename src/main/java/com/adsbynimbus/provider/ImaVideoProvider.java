/*
 * Renders video ads by handing the response markup to the IMA SDK as an ads response. The
 * constructor builds one ImaSdkSettings shared by every load, with automatic ad-break playback off
 * and the player type and version taken from the VideoPlayerProvider. Each load creates a display
 * container, an ads request, rendering settings and an AdsLoader, lets the player provider
 * customize the container and settings, and registers an ImaLoadListener before requesting ads so
 * that either outcome reaches the AdLoadedListener.
 */
package com.adsbynimbus.provider;

import android.view.ViewGroup;

import com.adsbynimbus.AdLoadedListener;
import com.adsbynimbus.Nimbus;
import com.adsbynimbus.request.AdResponse;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

import sdk.core.render.ImaAd;

public class ImaVideoProvider implements Nimbus.AdProvider {
    
    public final VideoPlayerProvider playerProvider;
    public final ImaSdkFactory factory;
    public final ImaSdkSettings sdkSettings;

    public ImaVideoProvider(VideoPlayerProvider playerProvider) {
        factory = ImaSdkFactory.getInstance();
        sdkSettings = factory.createImaSdkSettings();
        this.playerProvider = playerProvider;
        sdkSettings.setAutoPlayAdBreaks(false);
        // Player type and version are applied only when the provider returns non-null; both are
        // read once, here, for all later loads.
        if (playerProvider.playerType() != null) sdkSettings.setPlayerType(playerProvider.playerType());
        if (playerProvider.playerVersion() != null) sdkSettings.setPlayerVersion(playerProvider.playerVersion());
    }

    @Override
    public void loadAdFromResponse(AdResponse response, ViewGroup parent, AdLoadedListener listener) {
        // Missing markup fails at once with code -3, the same code used for IMA load errors, and
        // no IMA objects are created.
        if (response.markup == null) {
            listener.onAdError(-3, new NullPointerException());
            return;
        }

        AdDisplayContainer adDisplayContainer = factory.createAdDisplayContainer();
        playerProvider.configureAdContainer(parent, adDisplayContainer);

        AdsRequest adsRequest = factory.createAdsRequest();
        adsRequest.setAdsResponse(response.markup);

        AdsRenderingSettings settings = factory.createAdsRenderingSettings();
        playerProvider.configureAdRenderingSettings(settings);

        AdsLoader loader = factory.createAdsLoader(parent.getContext(), sdkSettings, adDisplayContainer);
        // The listener registers itself with the loader in its constructor, so no reference is
        // kept here; it is created before requestAds so its callbacks are in place when loading
        // starts.
        new ImaLoadListener(listener, adDisplayContainer, loader, settings);
        
        loader.requestAds(adsRequest);
    }
    

    /**
     * The host supplies container setup per parent view, rendering settings per ad, and player
     * identifiers read once by the constructor.
     */
    public interface VideoPlayerProvider {

        /** Customizes the rendering settings handed to the loaded ad. */
        void configureAdRenderingSettings(AdsRenderingSettings settings);

        /** Configures the ad display container for the given parent view. */
        void configureAdContainer(ViewGroup rootView, AdDisplayContainer container);

        /** Player type passed to the IMA SDK settings; null leaves it unset. */
        String playerType();

        /** Player version passed to the IMA SDK settings; null leaves it unset. */
        String playerVersion();
    }


    /**
     * Whichever callback fires first unregisters both roles from the loader, so later events from
     * it are not forwarded; an error becomes code -3 with the IMA error, and a success becomes an
     * ImaAd wrapping the container, the loaded AdsManager and the rendering settings.
     */
    static class ImaLoadListener implements AdsLoader.AdsLoadedListener, AdErrorEvent.AdErrorListener {
        public final AdLoadedListener listener;
        public final AdDisplayContainer container;
        public final AdsLoader loader;
        public final AdsRenderingSettings settings;

        public ImaLoadListener(AdLoadedListener listener, AdDisplayContainer container, AdsLoader loader, AdsRenderingSettings settings) {
            this.listener = listener;
            this.container = container;
            this.loader = loader;
            this.settings = settings;
            this.loader.addAdsLoadedListener(this);
            this.loader.addAdErrorListener(this);
        }

        @Override
        public void onAdError(AdErrorEvent event) {
            loader.removeAdErrorListener(this);
            loader.removeAdsLoadedListener(this);
            listener.onAdError(-3, event.getError());
        }

        @Override
        public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
            loader.removeAdsLoadedListener(this);
            loader.removeAdErrorListener(this);
            listener.onAdLoaded(new ImaAd(container, adsManagerLoadedEvent.getAdsManager(), settings));
        }
    }
}
