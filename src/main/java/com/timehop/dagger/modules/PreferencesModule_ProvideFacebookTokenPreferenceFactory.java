/*
 * Wraps PreferencesModule.provideFacebookTokenPreference as a Dagger Factory. On each get() it
 * pulls the SharedPreferences from its provider and returns the string property for
 * lastSubmittedFacebookToken.
 */
package com.timehop.dagger.modules;

import android.content.SharedPreferences;

import com.timehop.data.preferences.Property;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvideFacebookTokenPreferenceFactory implements Factory<Property<String>> {
  private final PreferencesModule module;
  private final Provider<SharedPreferences> prefsProvider;

  public PreferencesModule_ProvideFacebookTokenPreferenceFactory(
      PreferencesModule module,
      Provider<SharedPreferences> prefsProvider) {  assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Each call runs the module method again and builds a new wrapper; a null result raises
   * NullPointerException.
   */
  @Override
  public Property<String> get() {  
    return Preconditions.checkNotNull(
        module.provideFacebookTokenPreference(prefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<Property<String>> create(
      PreferencesModule module,
      Provider<SharedPreferences> prefsProvider) {  
    return new PreferencesModule_ProvideFacebookTokenPreferenceFactory(module, prefsProvider);
  }
}
