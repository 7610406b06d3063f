package com.timehop.analytics;

import android.os.Bundle;

import com.crashlytics.android.core.CrashlyticsCore;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.timehop.analytics.abepanel.AbepanelEvent;
import com.timehop.analytics.abepanel.SotdAbepanelEvent;
import com.timehop.analytics.data.FirebaseEvent;
import com.timehop.analytics.firebase.FirebaseVideoLoadEvent;
import com.timehop.data.api.AbepanelService;
import com.timehop.data.model.v2.TimehopUser;
import com.timehop.mixpanel.MixpanelClient;

import io.branch.referral.Branch;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Scheduler;

import timber.log.Timber;

/**
 * The older (3.x) graphs' analytics front: Mixpanel events go to the Mixpanel client, Abepanel
 * events to the Abepanel service on the I/O scheduler, video and load timings to Firebase, and
 * handled exceptions to Crashlytics. (The main version's per-day tracker of this name,
 * AnalyticsManager.kt, stays out of the build.)
 */
public class AnalyticsManager {
  private final AbepanelService abepanelService;
  private final Scheduler ioScheduler;
  private final MixpanelClient mixpanelClient;
  private final Branch branch;
  private final CrashlyticsCore crashlyticsCore;
  private final FirebaseAnalytics firebaseAnalytics;

  public AnalyticsManager(AbepanelService abepanelService, Scheduler ioScheduler,
      MixpanelClient mixpanelClient, Branch branch, CrashlyticsCore crashlyticsCore,
      FirebaseAnalytics firebaseAnalytics) {
    this.abepanelService = abepanelService;
    this.ioScheduler = ioScheduler;
    this.mixpanelClient = mixpanelClient;
    this.branch = branch;
    this.crashlyticsCore = crashlyticsCore;
    this.firebaseAnalytics = firebaseAnalytics;
  }

  /** Sends a Mixpanel event; returns whether the client sent it (an ad's share hands none). */
  public boolean trackEvent(Object mixpanelEvent) {
    return mixpanelEvent != null && mixpanelClient.track(mixpanelEvent);
  }

  public void track(FirebaseVideoLoadEvent event) {
    logFirebase(event.eventName(), event.contentType(), event.duration());
  }

  public void trackFirebaseEvent(FirebaseEvent event) {
    logFirebase(event.eventName(), event.contentType(), event.duration());
  }

  public void trackUserAbepanelEvent(AbepanelEvent event) {
    send(abepanelService.eventUser(event), "Failed to send Abepanel user event");
  }

  public void trackSotdAbepanelEvent(SotdAbepanelEvent event) {
    send(abepanelService.eventSotd(event), "Failed to send Abepanel story of the day event");
  }

  /** Sends the events Mixpanel still holds (the day screen does so when it finishes). */
  public void flush() {
    mixpanelClient.flush();
  }

  public void logException(Throwable throwable, String message) {
    Timber.e(throwable, message);
    crashlyticsCore.logException(throwable);
  }

  /** Names the signed-in user to Mixpanel, Crashlytics and Branch. */
  public void setUser(TimehopUser user) {
    mixpanelClient.identify(user);
    String id = String.valueOf(user.userId());
    crashlyticsCore.setUserIdentifier(id);
    branch.setIdentity(id);
  }

  private void logFirebase(String name, String contentType, long duration) {
    Bundle params = new Bundle();
    params.putString("content_type", contentType);
    params.putLong("duration", duration);
    firebaseAnalytics.logEvent(name, params);
  }

  private void send(Observable<ResponseBody> call, final String error) {
    call.subscribeOn(ioScheduler).subscribe(body -> body.close(), throwable -> logException(throwable, error));
  }
}
