/*
 * Reports app opens to the server, throttled by a stored timestamp. trackAppOpen reads the last
 * open time; if more than fifteen minutes have passed and tracking is not switched off, it sends
 * the device's time zone and connection type and bumps a stored open counter. The timestamp is
 * rewritten on every call, reported or not, so the fifteen-minute gap counts from the latest call.
 */
package com.timehop.data.api;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateUtils;

import com.timehop.data.preferences.Property;

import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Simple class that tracks app opens at most once every 15min.
 */
public class AppOpenTracker {
  private final ConnectivityManager connectivityManager;
  private final TimehopService timehopService;
  private final Property<Long> lastOpenMillis;
  private final Boolean skipTracking;
  private final Property<Integer> openCount;

  public enum ConnectionType {
    wifi,
    carrier,
    none
  }

  public AppOpenTracker(ConnectivityManager connectivityManager,
                        TimehopService timehopService,
                        Property<Long> lastOpenMillis,
                        Boolean skipTracking,
                        Property<Integer> openCount) {
    this.connectivityManager = connectivityManager;
    this.timehopService = timehopService;
    this.lastOpenMillis = lastOpenMillis;
    this.skipTracking = skipTracking;
    this.openCount = openCount;
  }

  public void trackAppOpen() {
    long lastOpen = lastOpenMillis.get();

    if (System.currentTimeMillis() - lastOpen > DateUtils.MINUTE_IN_MILLIS * 15
        && !skipTracking) {

      // A stored zero is taken as no earlier open, so there is no previous time to log, yet it
      // still passes the time check above.
      if (lastOpen != 0) {
        Timber.d("App opened for the first time today - last open was %s",
                DateUtils.getRelativeTimeSpanString(lastOpen));
      }

      String timeZoneId = Calendar.getInstance().getTimeZone().getID();

      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      ConnectionType connectionType = ConnectionType.none;
      // With no active network, or a type other than mobile or Wi-Fi, the report says none.
      if (networkInfo != null) {
        switch (networkInfo.getType()) {
          case ConnectivityManager.TYPE_MOBILE:
            connectionType = ConnectionType.carrier;
            break;
          case ConnectivityManager.TYPE_WIFI:
            connectionType = ConnectionType.wifi;
            break;
          default:
            connectionType = ConnectionType.none;
        }
      }

      int days = openCount.get();
      openCount.set(++days);

      // The report is fire-and-forget and failures are only logged. The counter and timestamp are
      // already updated, so a failed report is not sent again until a later call clears the
      // throttle.
      timehopService.trackAppOpen(connectionType, timeZoneId)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(response -> {
                // OK
              }, throwable -> Timber.d(throwable, "Failed to track app open"));
    }
    lastOpenMillis.set(System.currentTimeMillis());
  }
}
