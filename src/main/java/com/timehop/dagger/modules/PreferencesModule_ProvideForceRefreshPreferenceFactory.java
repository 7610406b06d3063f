/*
 * Wraps PreferencesModule.provideForceRefreshPreference as a Dagger Factory. On each get() it
 * pulls the SharedPreferences from its provider and returns the boolean property stored under
 * service_connection_changed.
 */
package com.timehop.dagger.modules;

import android.content.SharedPreferences;

import com.timehop.data.preferences.Property;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvideForceRefreshPreferenceFactory implements Factory<Property<Boolean>> {
  private final PreferencesModule module;
  private final Provider<SharedPreferences> prefsProvider;

  public PreferencesModule_ProvideForceRefreshPreferenceFactory(
      PreferencesModule module,
      Provider<SharedPreferences> prefsProvider) {  assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  /**
   * This factory holds no wrapper, so each call builds a new one; a null result raises
   * NullPointerException.
   */
  @Override
  public Property<Boolean> get() {  
    return Preconditions.checkNotNull(
        module.provideForceRefreshPreference(prefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<Property<Boolean>> create(
      PreferencesModule module,
      Provider<SharedPreferences> prefsProvider) {  
    return new PreferencesModule_ProvideForceRefreshPreferenceFactory(module, prefsProvider);
  }
}
