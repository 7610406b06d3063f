/*
 * Produces the Integer property counting milliseconds of retro video watched. Each get() obtains
 * SharedPreferences from prefsProvider and passes them to
 * PreferencesModule.provideRetroVideoMillisecondsWatchedProperty. A null return makes checkNotNull
 * throw a NullPointerException. The factory holds only its two constructor arguments and creates
 * no cached value.
 */
package com.timehop.dagger.modules;

import android.content.SharedPreferences;

import com.timehop.data.preferences.Property;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvideRetroVideoMillisecondsWatchedPropertyFactory
    implements Factory<Property<Integer>> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> prefsProvider;

  public PreferencesModule_ProvideRetroVideoMillisecondsWatchedPropertyFactory(
      PreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    // If assertions are off, null arguments are accepted silently and the failure moves to the
    // first get() call.
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Property<Integer> get() {
    return Preconditions.checkNotNull(
        module.provideRetroVideoMillisecondsWatchedProperty(prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Property<Integer>> create(
      PreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    return new PreferencesModule_ProvideRetroVideoMillisecondsWatchedPropertyFactory(
        module, prefsProvider);
  }
}
