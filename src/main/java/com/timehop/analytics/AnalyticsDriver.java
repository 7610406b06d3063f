package com.timehop.analytics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import okhttp3.MediaType;

/**
 * Contract that each analytics backend implements. Only logEvent and identifyUser are required.
 * The A/B test, opt-out and install hooks default to no-ops, so a driver overrides only what its
 * service supports.
 */
public interface AnalyticsDriver {

  /**
   * Media type for JSON payloads.
   */
  MediaType JSON = MediaType.get("application/json; charset=utf-8");

  /**
   * Reports the variation of an A/B test.
   *
   * @param key The name of the AB Test.
   * @param value The value of the variation.
   */
  default void updateABTest(String key, String value) {
  }

  /**
   * This is called with events that we want to log.
   *
   * @param event the int id of the event.
   * @param args the event arguments.
   */
  void logEvent(int event, Bundle args);

  /**
   * If a tracking driver has its own opt-out mechanism, it should also implement that mechanism here.
   * If a tracking driver does not have its own opt-out mechanism, it can ignore this.
   *
   * @param optOut The user's tracking choice.
   */
  default void optInTracking(boolean optOut) {
  }

  /**
   * If you want to know when an installation has taken place, tracking drivers should implement that here.
   *
   * @param context The receiver's Context
   * @param intent The Intent that initiated the receiver.
   */
  default void logInstallEvent(Context context, Intent intent) {
  }

  /**
   * Applies information about the current user to the analytics service.
   *
   * @param userinfo Information about the current user.
   */
  void identifyUser(Bundle userinfo);
}
