/*
 * Dagger factory that returns the module's observe scheduler. AndroidSchedulers.mainThread() runs
 * work on the Android main looper, so subscribers observing on it may touch views.
 */
package com.timehop.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class ApplicationModule_ProvideObserveSchedulerFactory implements Factory<Scheduler> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideObserveSchedulerFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Scheduler get() {  
    // A null scheduler is rejected here with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideObserveScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideObserveSchedulerFactory(module);
  }
}
