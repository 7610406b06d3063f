package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the AppLovin SDK (not served by a public registry here): its start. Its ads come
 * from the stand-in backend (see MaxAdView, MaxNativeAdLoader), so starting needs nothing more.
 */
public final class AppLovinSdk {
  private static AppLovinSdk instance;

  private final AppLovinSdkSettings settings;
  private String mediationProvider;
  private boolean initialized;

  private AppLovinSdk(AppLovinSdkSettings settings) {
    this.settings = settings;
  }

  public static synchronized AppLovinSdk getInstance(AppLovinSdkSettings settings, Context context) {
    if (instance == null) instance = new AppLovinSdk(settings);
    return instance;
  }

  public String getMediationProvider() { return mediationProvider; }

  public void setMediationProvider(String provider) { mediationProvider = provider; }

  public boolean isInitialized() { return initialized; }

  public void initializeSdk(SdkInitializationListener listener) {
    initialized = true;
    listener.onSdkInitialized();
  }

  public interface SdkInitializationListener {
    void onSdkInitialized();
  }
}
