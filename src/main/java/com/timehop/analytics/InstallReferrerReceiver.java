/*
 * Handles the install broadcast by passing it to every registered analytics driver, then saves the
 * intent's referrer extra, when present, in an injected string property.
 */
package com.timehop.analytics;

import android.content.Context;
import android.content.Intent;

import com.timehop.data.preferences.Property;

import dagger.android.DaggerBroadcastReceiver;

import javax.inject.Inject;

public final class InstallReferrerReceiver extends DaggerBroadcastReceiver {

  @Inject
  public Property<String> referrer;

  @Override public void onReceive(Context context, Intent intent) {

    // Runs the Dagger injection, so referrer is assigned before it is used below.
    super.onReceive(context, intent);

    // Let every analytics driver record the install
    for (AnalyticsDriver driver : Analytics.INSTANCE.getDrivers()) {
      driver.logInstallEvent(context, intent);
    }
    if (intent.hasExtra("referrer")) {
      referrer.set(intent.getStringExtra("referrer"));
    }
  }
}
