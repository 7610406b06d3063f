/*
 * Dagger factory for the intro-complete Boolean property. On each get() it takes the current
 * SharedPreferences from prefsProvider and calls PreferencesModule.provideIntroCompleteProperty
 * with them. A null return is turned into a NullPointerException. No instance is kept between
 * calls.
 */
package com.timehop.dagger.modules;

import android.content.SharedPreferences;

import com.timehop.data.preferences.Property;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvideIntroCompletePropertyFactory
    implements Factory<Property<Boolean>> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> prefsProvider;

  public PreferencesModule_ProvideIntroCompletePropertyFactory(
      PreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    // With assertions disabled, a null module or provider passes here and only surfaces as an
    // exception when get() runs.
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Property<Boolean> get() {
    return Preconditions.checkNotNull(
        module.provideIntroCompleteProperty(prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Property<Boolean>> create(
      PreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    return new PreferencesModule_ProvideIntroCompletePropertyFactory(module, prefsProvider);
  }
}
