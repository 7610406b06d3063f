/*
 * Builds the Integer property for the significant-event count. Each get() fetches
 * SharedPreferences from prefsProvider and feeds them to
 * PreferencesModule.provideSignificantEventCountProperty. If that returns null, a
 * NullPointerException with the given message is thrown. Nothing is cached, so the module method
 * runs on every call.
 */
package com.timehop.dagger.modules;

import android.content.SharedPreferences;

import com.timehop.data.preferences.Property;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvideSignificantEventCountPropertyFactory
    implements Factory<Property<Integer>> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> prefsProvider;

  public PreferencesModule_ProvideSignificantEventCountPropertyFactory(
      PreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    // The asserts guard against null only when assertions are enabled. Otherwise the first get()
    // call hits the null.
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Property<Integer> get() {
    return Preconditions.checkNotNull(
        module.provideSignificantEventCountProperty(prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Property<Integer>> create(
      PreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    return new PreferencesModule_ProvideSignificantEventCountPropertyFactory(module, prefsProvider);
  }
}
