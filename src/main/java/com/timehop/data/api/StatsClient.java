/*
 * Reads the earliest SMS timestamp on the device and posts it as a gauge stat through
 * TimehopLegacyService.
 */
package com.timehop.data.api;

import android.app.Application;

import com.timehop.TimehopBaseApplication;
import com.timehop.rx.ErrorObserver;
import com.timehop.utilities.SmsReader;

import javax.inject.Inject;

import retrofit.RetrofitError;

import timber.log.Timber;

public class StatsClient {

  // Data types
  public static final String TYPE_GAUGE = "g";

  // Entries
  public static final String KEY_EARLIEST_SMS_DATE = "Earliest SMS Date";

  private final SmsReader mSmsReader;
  private final TimehopLegacyService mTimehopService;

  /**
   * The app must be a TimehopBaseApplication, or the cast throws ClassCastException.
   */
  @Inject public StatsClient(Application app, TimehopLegacyService timehopService) {
    mSmsReader = new SmsReader((TimehopBaseApplication) app);
    mTimehopService = timehopService;
  }

  public void sendEarliestSmsDate() {
    // The catch handles only a RetrofitError thrown while the call is set up. Errors delivered
    // through the observable go to ErrorObserver instead.
    try {
      final long timestamp = mSmsReader.getFirstSmsTimestamp();
      mTimehopService.postStats(KEY_EARLIEST_SMS_DATE, String.valueOf(timestamp), TYPE_GAUGE)
          .subscribe(new ErrorObserver());
    } catch (RetrofitError e) {
      Timber.e(e, "Failed to submit earliest SMS date stat");
    }
  }
}
