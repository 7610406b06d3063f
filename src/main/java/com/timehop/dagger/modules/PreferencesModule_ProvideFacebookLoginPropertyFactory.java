/*
 * Wraps PreferencesModule.provideFacebookLoginProperty as a Dagger Factory. On each get() it pulls
 * the SharedPreferences from its provider and returns the boolean property stored under
 * facebook_login.
 */
package com.timehop.dagger.modules;

import android.content.SharedPreferences;

import com.timehop.data.preferences.Property;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvideFacebookLoginPropertyFactory implements Factory<Property<Boolean>> {
  private final PreferencesModule module;
  private final Provider<SharedPreferences> prefsProvider;

  public PreferencesModule_ProvideFacebookLoginPropertyFactory(
      PreferencesModule module,
      Provider<SharedPreferences> prefsProvider) {  assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Nothing is cached, so every call yields a new wrapper; a null result raises
   * NullPointerException.
   */
  @Override
  public Property<Boolean> get() {  
    return Preconditions.checkNotNull(
        module.provideFacebookLoginProperty(prefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<Property<Boolean>> create(
      PreferencesModule module,
      Provider<SharedPreferences> prefsProvider) {  
    return new PreferencesModule_ProvideFacebookLoginPropertyFactory(module, prefsProvider);
  }
}
