/*
 * Dagger factory for the retro-video-unmuted Boolean property. On every get() it reads
 * SharedPreferences from prefsProvider and calls
 * PreferencesModule.provideRetroVideoUnmutedProperty. A null result is rejected with a
 * NullPointerException. The module method runs once per call, with no caching.
 */
package com.timehop.dagger.modules;

import android.content.SharedPreferences;

import com.timehop.data.preferences.Property;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvideRetroVideoUnmutedPropertyFactory
    implements Factory<Property<Boolean>> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> prefsProvider;

  public PreferencesModule_ProvideRetroVideoUnmutedPropertyFactory(
      PreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    // The asserts take effect only with assertions enabled. Otherwise a null argument is caught
    // later, in get().
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Property<Boolean> get() {
    return Preconditions.checkNotNull(
        module.provideRetroVideoUnmutedProperty(prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Property<Boolean>> create(
      PreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    return new PreferencesModule_ProvideRetroVideoUnmutedPropertyFactory(module, prefsProvider);
  }
}
