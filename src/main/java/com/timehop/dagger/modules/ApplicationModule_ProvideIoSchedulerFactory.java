/*
 * Dagger factory that returns the module's IO scheduler on each get: RxJava's shared
 * Schedulers.io() pool for blocking work such as network or disk calls.
 */
package com.timehop.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class ApplicationModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideIoSchedulerFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Scheduler get() {  
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideIoScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideIoSchedulerFactory(module);
  }
}
