/*
 * A Dagger factory singleton that calls ApplicationModule.provideEventBus() on every get, throws a
 * NullPointerException with the given message if that returns null, and whose create always
 * returns INSTANCE.
 */
package com.timehop.dagger.modules;

import com.timehop.events.AppEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public enum ApplicationModule_ProvideEventBusFactory implements Factory<rx.h.b_2<AppEvent>> {
  INSTANCE;

  @Override
  public rx.h.b_2<AppEvent> get() {
    return Preconditions.checkNotNull(ApplicationModule.provideEventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<rx.h.b_2<AppEvent>> create() {
    return INSTANCE;
  }
}
