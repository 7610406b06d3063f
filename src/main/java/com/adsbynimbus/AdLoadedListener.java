package com.adsbynimbus;

/**
 * Callback for initial ad result handling
 *
 * @see AdEventListener AdEventListener for more advanced event logging
 */
public interface AdLoadedListener extends AdErrorListener {
    /**
     * Used to retrieve a loaded ad
     *
     * @param controller controller of the ad that was loaded
     */
    void onAdLoaded(AdController controller);
}
