/*
 * Dagger factory for the version-code Integer property. Every get() reads SharedPreferences from
 * prefsProvider and calls PreferencesModule.provideVersionCodePreference with them. A null return
 * becomes a NullPointerException. The factory keeps no built value between calls.
 */
package com.timehop.dagger.modules;

import android.content.SharedPreferences;

import com.timehop.data.preferences.Property;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvideVersionCodePreferenceFactory
    implements Factory<Property<Integer>> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> prefsProvider;

  public PreferencesModule_ProvideVersionCodePreferenceFactory(
      PreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    // These asserts run only with assertions on. Otherwise a null module or provider is noticed
    // only when get() calls it.
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Property<Integer> get() {
    return Preconditions.checkNotNull(
        module.provideVersionCodePreference(prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Property<Integer>> create(
      PreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    return new PreferencesModule_ProvideVersionCodePreferenceFactory(module, prefsProvider);
  }
}
