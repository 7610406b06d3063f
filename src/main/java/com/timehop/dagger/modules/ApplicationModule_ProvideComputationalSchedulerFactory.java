/*
 * Dagger factory that returns the module's computation scheduler on each get.
 * Schedulers.computation() is RxJava's shared scheduler for CPU-bound work.
 */
package com.timehop.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class ApplicationModule_ProvideComputationalSchedulerFactory implements Factory<Scheduler> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideComputationalSchedulerFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Scheduler get() {  
    // A null scheduler from the module throws NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideComputationalScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideComputationalSchedulerFactory(module);
  }
}
