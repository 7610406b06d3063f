/*
 * Sends StatHat counters and values without blocking the caller. Each send subscribes at once,
 * runs the request on the injected IO scheduler, and only logs success or failure, so errors never
 * reach the caller. Overloads without a scheduler use the IO scheduler for callbacks too.
 * sendDayResponseTimeStat times the gap since the app came to the foreground and records it under
 * one of three stats.
 */
package com.timehop.stathat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.timehop.TimehopBaseApplication;
import com.timehop.data.api.FeatureClient;
import com.timehop.rx.EndlessObserver;

import org.joda.time.DateTime;

import retrofit2.Response;

import rx.Scheduler;

import timber.log.Timber;

/**
 * Client for StatHat stats
 */
public class StatHatClient {
  protected final StatHatService statHatService;
  protected final TimehopBaseApplication app;
  protected final FeatureClient featureClient;
  /**
   * Used for subscribeOn in every send, and as the default observe scheduler for the shorter
   * overloads.
   */
  protected final Scheduler ioScheduler;

  public StatHatClient(StatHatService statHatService, TimehopBaseApplication app,
                       FeatureClient featureClient, Scheduler ioScheduler) {
    this.statHatService = statHatService;
    this.app = app;
    this.featureClient = featureClient;
    this.ioScheduler = ioScheduler;
  }

  public void sendStat(StatHatStat stat) {
    sendStat(stat, ioScheduler);
  }

  public void sendStat(String stat) {
    sendStat(stat, ioScheduler);
  }

  /**
   * Posts a count of 1. observeScheduler only decides where the log callbacks run, while the
   * request is subscribed on ioScheduler. The Subscription is dropped, so callers cannot
   * unsubscribe.
   */
  public void sendStat(final StatHatStat stat, Scheduler observeScheduler) {
    statHatService.postStatWithCount(stat, 1)
      .observeOn(observeScheduler)
      .subscribeOn(ioScheduler)
      .subscribe(new EndlessObserver<Response>() {
        @Override
        public void onError(Throwable e) {
          Timber.e(e, "Failed to submit StatHat stat");
        }

        @Override
        public void onNext(Response response) {
          Timber.i("Successfully logged StatHat stat %s", stat);
        }
      });
  }

  /**
   * Same as the StatHatStat overload, but the stat is passed as a String.
   */
  public void sendStat(final String stat, Scheduler observeScheduler) {
    statHatService.postStatWithCount(stat, 1)
      .observeOn(observeScheduler)
      .subscribeOn(ioScheduler)
      .subscribe(new EndlessObserver<Response>() {
        @Override
        public void onError(Throwable e) {
          Timber.e(e, "Failed to submit StatHat stat");
        }

        @Override
        public void onNext(Response response) {
          Timber.i("Successfully logged StatHat stat %s", stat);
        }
      });
  }

  public void sendStatWithValue(final StatHatStat stat, final Object value) {
    sendStatWithValue(stat, value, ioScheduler);
  }

  /**
   * Posts the given value instead of a count of 1. The value is passed through as is and logged
   * via its toString.
   */
  public void sendStatWithValue(final StatHatStat stat, final Object value, Scheduler observeScheduler) {
    statHatService.postStatWithValue(stat, value)
      .observeOn(observeScheduler)
      .subscribeOn(ioScheduler)
      .subscribe(new EndlessObserver<Response>() {
        @Override
        public void onError(Throwable e) {
          Timber.e(e, "Failed to submit StatHat stat");
        }

        @Override
        public void onNext(Response response) {
          Timber.i("Successfully logged StatHat stat %s with value %s", stat.toString(), value);
        }
      });
  }

  /**
   * Does nothing when the timestamp is null; otherwise the response time is now minus the
   * timestamp, which assumes epoch milliseconds, as DateTime.getMillis uses. With the Issue
   * Precache feature on and under 30000 ms it goes to DAY_RESPONSE_PRECACHE; otherwise a connected
   * Wi-Fi picks DAY_RESPONSE_WIFI, else DAY_RESPONSE_CARRIER. Example: 12000 ms with precache on
   * gives PRECACHE, and 45000 ms on Wi-Fi gives WIFI even with precache on.
   */
  public void sendDayResponseTimeStat(Long appEnterForegroundTimestamp) {
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // getNetworkInfo can return null when the device lacks Wi-Fi, hence the null check below.
    NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

    if (appEnterForegroundTimestamp != null) {
      long responseTime = DateTime.now().getMillis() - appEnterForegroundTimestamp;

      if (featureClient.isFeatureEnabled("Issue Precache") && responseTime < 30000) {
        sendStatWithValue(StatHatStat.DAY_RESPONSE_PRECACHE, responseTime);
      } else if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
        sendStatWithValue(StatHatStat.DAY_RESPONSE_WIFI, responseTime);
      } else {
        sendStatWithValue(StatHatStat.DAY_RESPONSE_CARRIER, responseTime);
      }
    }
  }
}
