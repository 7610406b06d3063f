/*
 * Exposes the activity held by LoggedInActivityModule as a Factory, so every get returns that same
 * activity instance.
 */
package com.timehop.dagger.modules;

import com.timehop.ui.activity.base.TimehopLoggedInActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggedInActivityModule_TimehopActivityFactory implements Factory<TimehopLoggedInActivity> {
  private final LoggedInActivityModule module;

  public LoggedInActivityModule_TimehopActivityFactory(LoggedInActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override 
  public TimehopLoggedInActivity get() {
    // The module stores whatever its constructor was given, so a module built with null fails here
    // with NullPointerException rather than at construction.
    return Preconditions.checkNotNull(
        module.timehopActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimehopLoggedInActivity> create(LoggedInActivityModule module) {
    return new LoggedInActivityModule_TimehopActivityFactory(module);
  }
}
