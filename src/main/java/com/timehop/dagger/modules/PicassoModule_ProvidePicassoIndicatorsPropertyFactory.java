/*
 * Wraps PicassoModule.providePicassoIndicatorsProperty as a Dagger Factory. On each get() it pulls
 * the SharedPreferences from its provider and returns a new indicator property built over it.
 */
package com.timehop.dagger.modules;

import android.content.SharedPreferences;

import com.timehop.data.preferences.Property;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PicassoModule_ProvidePicassoIndicatorsPropertyFactory implements Factory<Property<Boolean>> {
  private final PicassoModule module;
  private final Provider<SharedPreferences> prefsProvider;

  public PicassoModule_ProvidePicassoIndicatorsPropertyFactory(
      PicassoModule module,
      Provider<SharedPreferences> prefsProvider) {  assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Every call creates a new wrapper over the same preference key; a null result raises
   * NullPointerException with the message below.
   */
  @Override
  public Property<Boolean> get() {  
    return Preconditions.checkNotNull(
        module.providePicassoIndicatorsProperty(prefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<Property<Boolean>> create(
      PicassoModule module,
      Provider<SharedPreferences> prefsProvider) {  
    return new PicassoModule_ProvidePicassoIndicatorsPropertyFactory(module, prefsProvider);
  }
}
