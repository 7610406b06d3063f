package com.adsbynimbus;

/**
 * Basic error reporting interface for situations with minimal expectations of events and states
 *
 * @see AdEventListener AdEventListener for a full set of events during ad lifecycle
 */
public interface AdErrorListener {

    /**
     * Called when an error occurs
     *
     * @param errorCode integer identifier for the error
     * @param throwable {@link Throwable} describing the error and cause
     */
    void onAdError(int errorCode, Throwable throwable);
}
