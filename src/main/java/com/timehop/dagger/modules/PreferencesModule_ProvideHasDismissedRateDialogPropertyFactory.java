/*
 * Builds the Boolean property for whether the rate dialog was dismissed. Each get() reads
 * SharedPreferences from prefsProvider and passes them to
 * PreferencesModule.provideHasDismissedRateDialogProperty. A null result throws a
 * NullPointerException with the given message. Nothing is cached, so every call runs the module
 * method again.
 */
package com.timehop.dagger.modules;

import android.content.SharedPreferences;

import com.timehop.data.preferences.Property;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvideHasDismissedRateDialogPropertyFactory
    implements Factory<Property<Boolean>> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> prefsProvider;

  public PreferencesModule_ProvideHasDismissedRateDialogPropertyFactory(
      PreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null argument is stored
    // and fails later inside get().
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Property<Boolean> get() {
    return Preconditions.checkNotNull(
        module.provideHasDismissedRateDialogProperty(prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor that returns the instance typed as Factory.
   */
  public static Factory<Property<Boolean>> create(
      PreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    return new PreferencesModule_ProvideHasDismissedRateDialogPropertyFactory(
        module, prefsProvider);
  }
}
