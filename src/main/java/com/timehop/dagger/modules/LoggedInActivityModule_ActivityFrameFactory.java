/*
 * Supplies the ActivityFrame for a logged-in activity. get fetches an ActivityFrameFactory from
 * factoryProvider and passes it to LoggedInActivityModule.activityFrame, which asks that factory
 * for a frame for the module's activity.
 */
package com.timehop.dagger.modules;

import com.timehop.ui.ActivityFrame;
import com.timehop.ui.ActivityFrameFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoggedInActivityModule_ActivityFrameFactory implements Factory<ActivityFrame> {
  private final LoggedInActivityModule module;
  /**
   * Resolved on each get, not in the constructor.
   */
  private final Provider<ActivityFrameFactory> factoryProvider;

  public LoggedInActivityModule_ActivityFrameFactory(LoggedInActivityModule module, Provider<ActivityFrameFactory> factoryProvider) {
    assert module != null;
    this.module = module;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override 
  public ActivityFrame get() {
    // A null frame from the factory surfaces here as a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.activityFrame(factoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityFrame> create(LoggedInActivityModule module, Provider<ActivityFrameFactory> factoryProvider) {
    return new LoggedInActivityModule_ActivityFrameFactory(module, factoryProvider);
  }
}
