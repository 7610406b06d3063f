/*
 * Factory for the retro-video-seen Boolean property. A get() call takes SharedPreferences from
 * prefsProvider and passes them to PreferencesModule.provideRetrovideoSeenProperty. A null result
 * throws a NullPointerException through checkNotNull. Each call produces a fresh result rather
 * than a cached one.
 */
package com.timehop.dagger.modules;

import android.content.SharedPreferences;

import com.timehop.data.preferences.Property;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvideRetrovideoSeenPropertyFactory
    implements Factory<Property<Boolean>> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> prefsProvider;

  public PreferencesModule_ProvideRetrovideoSeenPropertyFactory(
      PreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    // Without enabled assertions, these lines do not reject null, and the error appears later
    // inside get().
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Property<Boolean> get() {
    return Preconditions.checkNotNull(
        module.provideRetrovideoSeenProperty(prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Property<Boolean>> create(
      PreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    return new PreferencesModule_ProvideRetrovideoSeenPropertyFactory(module, prefsProvider);
  }
}
