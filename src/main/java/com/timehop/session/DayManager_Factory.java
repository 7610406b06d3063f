/*
 * Dagger factory for DayManager: get() reads a SharedPreferences from the held provider and passes
 * it to newInstance, which calls the constructor; create only wraps a provider.
 */
package com.timehop.session;

import javax.inject.Provider;

import android.content.SharedPreferences;

import dagger.internal.Factory;

public final class DayManager_Factory implements Factory<DayManager> {
  public final Provider<SharedPreferences> preferencesProvider;

  public DayManager_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DayManager get() {
    // The provider is queried on every call, so whether instances share preferences depends on
    // that provider.
    return newInstance(preferencesProvider.get());
  }

  public static DayManager_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new DayManager_Factory(preferencesProvider);
  }

  public static DayManager newInstance(SharedPreferences preferences) {
    return new DayManager(preferences);
  }
}
