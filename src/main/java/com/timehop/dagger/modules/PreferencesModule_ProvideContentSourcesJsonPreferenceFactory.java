/*
 * Wraps PreferencesModule.provideContentSourcesJsonPreference as a Dagger Factory. On each get()
 * it pulls the SharedPreferences from its provider and returns the string property stored under
 * services.
 */
package com.timehop.dagger.modules;

import android.content.SharedPreferences;

import com.timehop.data.preferences.Property;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvideContentSourcesJsonPreferenceFactory implements Factory<Property<String>> {
  private final PreferencesModule module;
  private final Provider<SharedPreferences> prefsProvider;

  public PreferencesModule_ProvideContentSourcesJsonPreferenceFactory(
      PreferencesModule module,
      Provider<SharedPreferences> prefsProvider) {  assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  /**
   * No wrapper is kept here, so each call builds a new one; a null result raises
   * NullPointerException with the message below.
   */
  @Override
  public Property<String> get() {  
    return Preconditions.checkNotNull(
        module.provideContentSourcesJsonPreference(prefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<Property<String>> create(
      PreferencesModule module,
      Provider<SharedPreferences> prefsProvider) {  
    return new PreferencesModule_ProvideContentSourcesJsonPreferenceFactory(module, prefsProvider);
  }
}
