package com.applovin.sdk;

import android.content.Context;

import java.util.List;

/** Stand-in for the AppLovin SDK (not served by a public registry here): its settings. */
public final class AppLovinSdkSettings {
  private List<String> testDeviceAdvertisingIds;

  public AppLovinSdkSettings(Context context) {}

  public void setTestDeviceAdvertisingIds(List<String> ids) { testDeviceAdvertisingIds = ids; }

  public List<String> getTestDeviceAdvertisingIds() { return testDeviceAdvertisingIds; }
}
