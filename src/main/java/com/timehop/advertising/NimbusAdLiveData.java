package com.timehop.advertising;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;

import com.adsbynimbus.render.AdController;
import com.timehop.advertising.measurement.OpenMeasurement;
import com.timehop.component.viewmodels.AdViewModel;

import java.lang.ref.WeakReference;

/**
 * Holds the ad view while observed and returns it to the holder group when unobserved. The holder
 * is weakly referenced so the ad does not keep it alive.
 */
public class NimbusAdLiveData extends LiveData<View> {
  protected final WeakReference<ViewGroup> manager;
  protected final AdController controller;

  public NimbusAdLiveData(ViewGroup manager, AdController controller) {
    this.manager = new WeakReference<>(manager);
    this.controller = controller;
    // The controller stays stopped until an observer becomes active.
    controller.stop();
  }

  /**
   * Sets the view on the frame and starts or updates the measurement session if one is given.
   * @param frame the container to store this view
   * @param ad the ad view to add to the frame
   * @param scale whether or not to scale the ad
   * @param session the measurement session to start or update, may be null
   */
  public static void setView(FrameLayout frame, View ad, boolean scale, OpenMeasurement.Session session) {
    if (ad != null) {
      if (scale) {
        ad.addOnLayoutChangeListener(
            new View.OnLayoutChangeListener() {
              @Override
              public void onLayoutChange(
                  View v,
                  int left,
                  int top,
                  int right,
                  int bottom,
                  int oldLeft,
                  int oldTop,
                  int oldRight,
                  int oldBottom) {
                // Fits the ad inside the frame while keeping its aspect ratio. For a 300x250 frame
                // and a 320x480 ad, the ratios are 0.9375 and about 0.52, so it scales by about
                // 0.52.
                float ratioX = (float) frame.getWidth() / v.getWidth();
                float ratioY = (float) frame.getHeight() / v.getHeight();
                float ratio = Math.min(ratioX, ratioY);

                v.setScaleX(ratio);
                v.setScaleY(ratio);

                // Applies once, on the first layout after attaching.
                ad.removeOnLayoutChangeListener(this);
              }
            });
      }
      // The view must leave its old parent before addView, which rejects views that already have a
      // parent.
      if (!frame.equals(ad.getParent())) {
        if (ad.getParent() != null) {
          ((ViewGroup) ad.getParent()).removeView(ad);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ad.getLayoutParams());
        params.gravity = Gravity.CENTER;
        frame.addView(ad, params);
      }
      if (session != null) {
        session.startOrUpdateSession(ad);
      }
    }
  }

  /**
   * Moves the visibility listeners on the frame from the previously set ad to the next one.
   * @param frame the container of the ad
   * @param setAd the ad that is currently active on the view
   * @param nextAd the ad that we now want to use and track
   */
  public static void setVisibilityListener(FrameLayout frame, AdViewModel setAd, AdViewModel nextAd) {
    // Dispose of the currently active AdViewModel, since it will be no longer active
    if (setAd != null) {
      frame.getViewTreeObserver().removeOnGlobalLayoutListener(setAd);
      frame.getViewTreeObserver().removeOnScrollChangedListener(setAd);
      if (setAd.didStartEvent()) {
        setAd.finishTimingEvent("skipped");
      }
    }

    // Only track an ad whose timing event has not started yet
    if (nextAd != null && !nextAd.didStartEvent()) {
      frame.getViewTreeObserver().addOnGlobalLayoutListener(nextAd);
      frame.getViewTreeObserver().addOnScrollChangedListener(nextAd);
    }
  }

  /** Takes the ad view out of the holder group and starts the controller */
  @Override
  protected void onActive() {
    super.onActive();

    // The view is taken only when none is held yet, the holder still exists and the controller has
    // a view.
    if (this.getValue() == null && manager.get() != null && controller.getView() != null) {
      manager.get().removeView(controller.getView());
      this.setValue(controller.getView());

      controller.start();
    }
  }

  /** Stops the ad and returns its view to the holder group once nothing observes it */
  @Override
  protected void onInactive() {
    super.onInactive();
    View view = this.getValue();
    if (view != null && !hasObservers()) {
      controller.stop();

      if (view.getParent() instanceof ViewGroup) {
        ((ViewGroup) view.getParent()).removeView(view);
      }
      // If the holder has been collected, the view is left detached but the value is still
      // cleared.
      if (manager.get() != null) manager.get().addView(view, new ViewGroup.LayoutParams(view.getLayoutParams()));
      setValue(null);
    }
  }
}
