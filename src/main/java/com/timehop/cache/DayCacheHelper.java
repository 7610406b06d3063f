package com.timehop.cache;

import com.google.gson.Gson;
import com.timehop.data.api.TimehopLegacy;
import com.timehop.data.model.DayResponse;
import com.timehop.data.preferences.Property;
import com.timehop.data.preferences.annotations.CacheExpiration;
import com.timehop.data.preferences.annotations.DayCache;
import com.timehop.data.preferences.annotations.ServiceConnectionChanged;
import com.timehop.data.preferences.annotations.SettingsChanged;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Helper class to manage reading and writing from our daily SharedPrefs cache. The cache is
 * considered stale once settings or service connections change, or once its expiration passes.
 */
public class DayCacheHelper {

  /**
   * Gson instance qualified as the legacy one; write and read must use the same instance so the
   * stored JSON round-trips.
   */
  private final Gson mGson;

  private final Property<Boolean> mSettingsChangedPref;
  private final Property<Boolean> mServiceConnectionChangedPref;
  private final Property<Long> mCacheExpirationPref;
  private final Property<String> mDayCachePref;

  private final DateTimeFormatter mFormat = DateTimeFormat.forPattern("MM/dd HH:mm:ss");

  @Inject public DayCacheHelper(@SettingsChanged Property<Boolean> settingsChangedPref,
                               @ServiceConnectionChanged Property<Boolean> serviceConnectionChangedPref,
                               @CacheExpiration Property<Long> cacheExpirationPref,
                               @DayCache Property<String> dayCachePref,
                               @TimehopLegacy Gson gson) {
    mSettingsChangedPref = settingsChangedPref;
    mServiceConnectionChangedPref = serviceConnectionChangedPref;
    mCacheExpirationPref = cacheExpirationPref;
    mDayCachePref = dayCachePref;
    mGson = gson;
  }

  /**
   * Checks to ensure that the day cache is valid.
   *
   * @return true, if the cached day can still be used.
   */
  public boolean isValid() {
    boolean valid = true;

    // A settings or service change forces a reload no matter what the expiration says.
    if (mSettingsChangedPref.get() || mServiceConnectionChangedPref.get()) {
      valid = false;
      Timber.v("Settings or service connections have changed, forcing a re-load of the day");
    } else {
      // The expiration is in epoch milliseconds. After invalidate() it is 0, which always lies in
      // the past, so the check below fails.
      DateTime expirationDate = new DateTime(mCacheExpirationPref.get());
      // Valid only within the last day before the expiration
      if (DateTime.now().isBefore(expirationDate)
          && DateTime.now().isAfter(expirationDate.minusDays(1))) {
        valid = true;
      } else {
        valid = false;
      }
      if (valid) Timber.v("Day cache expires on " + mFormat.print(expirationDate));
    }

    return valid;
  }

  /**
   * Stores a DayResponse to persistent storage.
   *
   * @param dayResponse the DayResponse with data.
   */
  public void write(DayResponse dayResponse) {
    // The first day's start is in seconds. The 1000L keeps the multiplication in long arithmetic.
    // Throws if getDays() is empty.
    DateTime lastYearDayStart = new DateTime(dayResponse.getDays().get(0).getDayStart() * 1000L);
    DateTime cacheExpiration = lastYearDayStart.plusYears(1).plusDays(1);

    String json = mGson.toJson(dayResponse);
    // The JSON is stored before the expiration, so a reader in between sees new data with the old
    // expiration.
    mDayCachePref.set(json);
    mCacheExpirationPref.set(cacheExpiration.getMillis());

  }

  /**
   * Gets the DayResponse from persistent cache, if any.
   *
   * @return the daily cache stored in persistent cache.
   */
  public DayResponse read() {
    String json = mDayCachePref.get();
    return mGson.fromJson(json, DayResponse.class);
  }

  /**
   * Marks the cache as expired.
   */
  public void invalidate() {
    mCacheExpirationPref.set(0L);
  }

  /**
   * Asynchronously write a DayResponse to persistent storage.
   *
   * @param dayResponse the DayResponse with data.
   */
  public void writeAsync(final DayResponse dayResponse) {
    Observable.create(new Observable.OnSubscribe<Object>() {
      @Override public void call(Subscriber<? super Object> subscriber) {
        // Runs on the io scheduler, so this method returns before anything is stored. The
        // subscriber is never signalled.
        write(dayResponse); // Blocking write operation
      }
    }).subscribeOn(Schedulers.io()).subscribe();
  }

}
