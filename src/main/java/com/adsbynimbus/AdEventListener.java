package com.adsbynimbus;

/**
 * Interface for tracking ad rendering and performance
 *
 * @see AdLoadedListener
 */
public interface AdEventListener extends AdErrorListener {

    @Override
    void onAdError(int errorCode, Throwable throwable);

    /**
     * Report ad events to the provided handler
     *
     * @param event identifier of the ad event
     */
    void onAdEvent(int event);
}
