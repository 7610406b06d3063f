/*
 * Dagger factory that produces an ActivityFrame on each get by fetching the ActivityFrameFactory
 * from its provider and letting the module apply it to the activity the module holds.
 */
package com.timehop.dagger.modules;

import com.timehop.ui.ActivityFrame;
import com.timehop.ui.ActivityFrameFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ActivityFrameFactory implements Factory<ActivityFrame> {
  private final ActivityModule module;
  private final Provider<ActivityFrameFactory> factoryProvider;

  public ActivityModule_ActivityFrameFactory(ActivityModule module, Provider<ActivityFrameFactory> factoryProvider) {  
    assert module != null;
    this.module = module;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ActivityFrame get() {  
    // Because the module holds one activity, every frame from this factory belongs to that same
    // activity. A null frame from the factory is turned into a NullPointerException here.
    return Preconditions.checkNotNull(
        module.activityFrame(factoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityFrame> create(ActivityModule module, Provider<ActivityFrameFactory> factoryProvider) {  
    return new ActivityModule_ActivityFrameFactory(module, factoryProvider);
  }
}
