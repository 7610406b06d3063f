/*
 * Wraps PreferencesModule.provideAppOpenCountProperty as a Dagger Factory. On each get() it pulls
 * the SharedPreferences from its provider and returns the app_open_count integer property.
 */
package com.timehop.dagger.modules;

import android.content.SharedPreferences;

import com.timehop.data.preferences.Property;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvideAppOpenCountPropertyFactory implements Factory<Property<Integer>> {
  private final PreferencesModule module;
  private final Provider<SharedPreferences> prefsProvider;

  public PreferencesModule_ProvideAppOpenCountPropertyFactory(
      PreferencesModule module,
      Provider<SharedPreferences> prefsProvider) {  assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Each call creates a new wrapper, matching the unscoped module method; a null result raises
   * NullPointerException.
   */
  @Override
  public Property<Integer> get() {  
    return Preconditions.checkNotNull(
        module.provideAppOpenCountProperty(prefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<Property<Integer>> create(
      PreferencesModule module,
      Provider<SharedPreferences> prefsProvider) {  
    return new PreferencesModule_ProvideAppOpenCountPropertyFactory(module, prefsProvider);
  }
}
