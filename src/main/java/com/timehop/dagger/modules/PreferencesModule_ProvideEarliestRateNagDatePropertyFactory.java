/*
 * Wraps PreferencesModule.provideEarliestRateNagDateProperty as a Dagger Factory. On each get() it
 * pulls the SharedPreferences from its provider and returns the long property for
 * earliest_rate_nag_date.
 */
package com.timehop.dagger.modules;

import android.content.SharedPreferences;

import com.timehop.data.preferences.Property;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvideEarliestRateNagDatePropertyFactory implements Factory<Property<Long>> {
  private final PreferencesModule module;
  private final Provider<SharedPreferences> prefsProvider;

  public PreferencesModule_ProvideEarliestRateNagDatePropertyFactory(
      PreferencesModule module,
      Provider<SharedPreferences> prefsProvider) {  assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Each call builds a new wrapper over the same key; checkNotNull raises NullPointerException if
   * the module returns null.
   */
  @Override
  public Property<Long> get() {  
    return Preconditions.checkNotNull(
        module.provideEarliestRateNagDateProperty(prefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<Property<Long>> create(
      PreferencesModule module,
      Provider<SharedPreferences> prefsProvider) {  
    return new PreferencesModule_ProvideEarliestRateNagDatePropertyFactory(module, prefsProvider);
  }
}
