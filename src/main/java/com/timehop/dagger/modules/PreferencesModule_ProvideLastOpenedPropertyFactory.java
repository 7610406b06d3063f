/*
 * Supplies the last-opened Long property. Each get() fetches SharedPreferences from prefsProvider
 * and feeds them to PreferencesModule.provideLastOpenedProperty. If that method returns null,
 * checkNotNull throws a NullPointerException. Every call builds the value anew.
 */
package com.timehop.dagger.modules;

import android.content.SharedPreferences;

import com.timehop.data.preferences.Property;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvideLastOpenedPropertyFactory
    implements Factory<Property<Long>> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> prefsProvider;

  public PreferencesModule_ProvideLastOpenedPropertyFactory(
      PreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    // The null checks are asserts, so they vanish when assertions are off and a bad argument is
    // caught only in get().
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Property<Long> get() {
    return Preconditions.checkNotNull(
        module.provideLastOpenedProperty(prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Property<Long>> create(
      PreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    return new PreferencesModule_ProvideLastOpenedPropertyFactory(module, prefsProvider);
  }
}
