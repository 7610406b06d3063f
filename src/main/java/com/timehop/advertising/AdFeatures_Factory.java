/*
 * Builds a new AdFeatures on each get(), taking SharedPreferences from the provider at that call
 * rather than when the factory is made.
 */
package com.timehop.advertising;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdFeatures_Factory implements Factory<AdFeatures> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AdFeatures_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AdFeatures get() {
    // The provider is asked again on every call, and nothing here caches the result.
    return new AdFeatures(sharedPreferencesProvider.get());
  }

  public static AdFeatures_Factory create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AdFeatures_Factory(sharedPreferencesProvider);
  }
}
