package com.adsbynimbus;

import android.view.View;

import java.util.List;

/**
 * Controller for managing a Nimbus ad across its lifecycle.
 */
public interface AdController extends AdEventListener, View.OnAttachStateChangeListener, View.OnLayoutChangeListener {

    /**
     * Returns the associated ad as a View
     */
    View adView();

    void start();

    void stop();

    void render();

    void destroy();

    boolean isShownIn(View view);

    /**
     * Duration of this ad
     */
    float getDuration();

    /**
     * Volume level of this ad
     */
    int getVolume();

    List<AdEventListener> listeners();

    @Override
    void onAdError(int errorCode, Throwable throwable);

    @Override
    void onAdEvent(int event);
}
