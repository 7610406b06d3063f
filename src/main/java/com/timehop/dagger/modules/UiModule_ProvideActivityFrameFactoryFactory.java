/*
 * Dagger factory for the UiModule binding. Each get() calls the module method, and create() wraps
 * a module instance.
 */
package com.timehop.dagger.modules;

import com.timehop.ui.ActivityFrameFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UiModule_ProvideActivityFrameFactoryFactory
    implements Factory<ActivityFrameFactory> {
  private final UiModule module;

  public UiModule_ProvideActivityFrameFactoryFactory(UiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ActivityFrameFactory get() {
    // The module returns its DEFAULT constant, so every get() yields that same object. A null
    // result would throw here.
    return Preconditions.checkNotNull(
        module.provideActivityFrameFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityFrameFactory> create(UiModule module) {
    return new UiModule_ProvideActivityFrameFactoryFactory(module);
  }
}
