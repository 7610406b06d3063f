/*
 * Dagger factory for AdvertisingSettings that hands out one shared factory instance; each get call
 * builds a new AdvertisingSettingsImpl rather than reusing one.
 */
package com.timehop.advertising;

import ads.AdvertisingSettings;

import dagger.internal.Factory;

public final class AdvertisingSettingsImpl_Factory implements Factory<AdvertisingSettings> {
  private static final AdvertisingSettingsImpl_Factory INSTANCE = new AdvertisingSettingsImpl_Factory();

  @Override
  public AdvertisingSettings get() {
    return new AdvertisingSettingsImpl();
  }

  public static AdvertisingSettingsImpl_Factory create() {
    return INSTANCE;
  }
}
