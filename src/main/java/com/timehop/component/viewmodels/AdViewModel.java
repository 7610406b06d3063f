/*
 * Represents a Nimbus ad response as a feed card and times how long it stays visible. The
 * constructor opens an optional measurement session and adds a listener to the controller that
 * logs load, click, impression and render-error events. Layout and scroll callbacks start a
 * "nimbus_viewable" event the first time the attached view has any visible area. They end it as
 * skipped when the view is fully hidden or the card leaves the screen, and a click ends it as
 * clicked. shouldHold keeps the card held for holdTimeMs after it first came on screen.
 */
package com.timehop.component.viewmodels;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import com.adsbynimbus.NimbusError;
import com.adsbynimbus.h.i_2;
import com.adsbynimbus.render.AdEvent;
import com.adsbynimbus.render.f_2;
import com.timehop.advertising.NimbusAdLiveData;
import com.timehop.advertising.R;
import com.timehop.advertising.measurement.OpenMeasurement;
import com.timehop.advertising.nimbus.ImaVideoPlayerDelegate;
import com.timehop.analytics.Analytics;
import com.timehop.analytics.Events;
import com.timehop.component.AdUnit;
import com.timehop.component.Card;
import com.timehop.ui.ViewVisibility;

import io.embrace.android.embracesdk.Embrace;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;

import k.a.a;

public class AdViewModel extends Card implements Card.HasOnScreenAction, ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver.OnScrollChangedListener {

  public static final String CLICKED = "clicked";
  public static final String SKIPPED = "skipped";

  // Nimbus
  public final NimbusAdLiveData view;
  public final i_2 response;
  public final f_2 controller;
  public final OpenMeasurement.Session omSession;

  /**
   * When the card was first reported on screen, in epoch milliseconds; 0 means never.
   */
  protected long startTime;
  /**
   * Chosen by the ad unit from the response type.
   */
  protected int holdTimeMs;
  protected final Rect rect;
  /**
   * Both flags only go from false to true, so the viewable event starts at most once and ends at
   * most once.
   */
  protected boolean didStartVisibilityTimer;
  protected boolean didFinishVisibilityTimer;

  public final int ctaVisibility;

  public AdViewModel(int ordinal, AdUnit ad, i_2 response, final f_2 controller, NimbusAdLiveData view, OpenMeasurement.Session omSession, final int ctaVisibility) {
    super(ordinal, ad, ad.colorPalette, ad.banner);
    this.response = response;
    this.controller = controller;
    this.view = view;
    rect = new Rect();
    this.holdTimeMs = ad.holdTime(response.type);
    this.startTime = 0;
    this.didStartVisibilityTimer = false;
    this.didFinishVisibilityTimer = false;

    this.omSession = omSession;
    // A null session skips measurement here and in destroy.
    if (omSession != null) omSession.createAdSession(controller);

    this.ctaVisibility = ctaVisibility;

    // A single listener receives both ad events and render errors
    class AdListener implements AdEvent.a, NimbusError.a {
      @SuppressLint("SwitchIntDef") @Override public void onAdEvent(AdEvent adEvent) {
        switch (adEvent) {
          case LOADED: {
            Embrace.getInstance().endEvent("nimbus_ad_load", ad.eventId);
            break;
          }
          case CLICKED: {
            // A click ends the event only between its start and its end.
            if (!didFinishVisibilityTimer && didStartVisibilityTimer) finishTimingEvent(AdViewModel.CLICKED);
            break;
          }
          case IMPRESSION: {
            Bundle prop = new Bundle();
            prop.putString("ad_network", response.network);
            prop.putString("ad_name", response.type);
            prop.putInt("price", response.bid_in_cents);
            Analytics.logEvent(Events.NIMBUS_IMPRESSION, prop);
            break;
          }
        }
      }

      @Override public void onError(NimbusError nimbusError) {
        Bundle prop = new Bundle();
        prop.putString("ad_network", response.network);
        prop.putString("ad_name", response.type());
        Analytics.logEvent(Events.NIMBUS_ERROR, prop);
        a.d(nimbusError.getCause(), "Error rendering Nimbus Ad");
      }
    }

    ((Collection) controller.b()).add(new AdListener());
  }

    public boolean didStartEvent() {
      return didStartVisibilityTimer;
    }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;
    AdViewModel that = (AdViewModel) o;
    return response.equals(that.response);
  }

  @Override public int hashCode() {
    return Objects.hash(super.hashCode(), response);
  }

  public void destroy() {
    if (omSession != null) {
      omSession.finishSession();
    }
    controller.destroy();
  }

  /**
   * Sets the finished flag before reporting, and every caller checks it first, so later scroll,
   * click or off-screen callbacks report nothing more.
   */
  public void finishTimingEvent(String action) {
    didFinishVisibilityTimer = true;
    Embrace.getInstance()
           .endEvent("nimbus_viewable", response.auction_id, Collections.singletonMap("action", action));
  }

  @Override public void onGlobalLayout() {
    onScrollChanged();
  }

  @Override public void onScrollChanged() {
    // Starts the event on the first callback that finds the view attached with visibility above 0;
    // the same rect is reused for each calculation.
    if (!didStartVisibilityTimer && view.getValue() != null && ViewVisibility.calculateVisibility(view.getValue(), rect) > 0) {
      didStartVisibilityTimer = true;
      Embrace.getInstance()
              .startEvent("nimbus_viewable", response.auction_id, false, Collections.singletonMap("type",response.type()));
    } else if (!didFinishVisibilityTimer && didStartVisibilityTimer && view.getValue() != null && ViewVisibility.calculateVisibility(view.getValue(), rect) == 0) {
      finishTimingEvent(SKIPPED);
    }
  }

  @Override public void setIsOnScreen(boolean isOnScreen) {
    // Only the first on-screen report sets startTime; leaving the screen never resets it.
    if (isOnScreen && this.startTime == 0) {
      this.startTime = System.currentTimeMillis();
    }
    if (!isOnScreen && !didFinishVisibilityTimer && didStartVisibilityTimer) finishTimingEvent(SKIPPED);
  }

  @Override public boolean shouldHold() {
    // Holds before the first on-screen report and for holdTimeMs after it; e.g. with holdTimeMs
    // 3000 it holds at 1200 ms elapsed but not at 3000.
    return this.startTime == 0 || (System.currentTimeMillis() - this.startTime) < this.holdTimeMs;
  }

  public ImaVideoPlayerDelegate.ImaVideoPlayer videoPlayer() {
    // Null when no view is attached, else the object stored under the video_player tag, cast to
    // the player type.
    return view.getValue() == null ? null : (ImaVideoPlayerDelegate.ImaVideoPlayer) view.getValue().getTag(R.id.video_player);
  }
}
