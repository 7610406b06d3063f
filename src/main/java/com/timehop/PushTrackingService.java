/*
 * Records a push_received Abepanel event for a push payload. startTracking puts the serializable
 * data in an intent and starts the service with the application context. onHandleIntent sends the
 * event with the stored session's user id, or -1 when no session is stored.
 */
package com.timehop;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.timehop.analytics.AnalyticsManager;
import com.timehop.analytics.abepanel.AbepanelEvent;
import com.timehop.data.ObjectStore;
import com.timehop.data.model.v2.TimehopSession;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PushTrackingService extends IntentService {
  public static void startTracking(Context context, Serializable abepanelData) {
    Intent trackingIntent = new Intent(context, PushTrackingService.class);
    trackingIntent.putExtra("info", abepanelData);
    context.getApplicationContext().startService(trackingIntent);
  }

  @Inject String userIdText;
  @Inject AnalyticsManager analyticsTracker;
  @Inject ObjectStore<TimehopSession> sessionRepository;

  public PushTrackingService() {
    super("timehop-tracking-service");
  }

  @Override
  public void onCreate() {
    super.onCreate();
    ((AppComponent) getApplication())
            .getComponent()
            .inject(this);
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    Serializable data = intent.getSerializableExtra("info");

    // A push without the info extra tracks nothing.
    if (data != null) {
      int userId = -1;
      if (sessionRepository.get() != null) {
        userId = sessionRepository.get().userId();
      }

      // Time is sent in seconds; userIdText is parsed as a long, so non-numeric text throws
      // NumberFormatException.
      analyticsTracker.trackUserAbepanelEvent(
              new AbepanelEvent(
                      "push_received",
                      userId,
                      TimeUnit.MILLISECONDS.toSeconds(
                              System.currentTimeMillis()),
                      Long.parseLong(userIdText),
                      data));
    }
  }
}
