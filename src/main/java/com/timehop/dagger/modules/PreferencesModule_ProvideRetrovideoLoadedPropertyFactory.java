/*
 * Supplies the retro-video-loaded Boolean property. Each get() hands the SharedPreferences from
 * prefsProvider to PreferencesModule.provideRetrovideoLoadedProperty. A null return is converted
 * into a NullPointerException with the message below. No result is stored between calls.
 */
package com.timehop.dagger.modules;

import android.content.SharedPreferences;

import com.timehop.data.preferences.Property;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvideRetrovideoLoadedPropertyFactory
    implements Factory<Property<Boolean>> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> prefsProvider;

  public PreferencesModule_ProvideRetrovideoLoadedPropertyFactory(
      PreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    // These checks disappear when assertions are disabled, so a null here fails only once get()
    // runs.
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Property<Boolean> get() {
    return Preconditions.checkNotNull(
        module.provideRetrovideoLoadedProperty(prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Property<Boolean>> create(
      PreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    return new PreferencesModule_ProvideRetrovideoLoadedPropertyFactory(module, prefsProvider);
  }
}
