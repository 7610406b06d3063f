/*
 * Wraps LoggedInActivityModule.snacker as a Factory; each get builds a new Snacker bound to the
 * module's activity.
 */
package com.timehop.dagger.modules;

import com.timehop.utilities.Snacker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggedInActivityModule_SnackerFactory implements Factory<Snacker> {
  private final LoggedInActivityModule module;

  public LoggedInActivityModule_SnackerFactory(LoggedInActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override 
  public Snacker get() {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.snacker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Snacker> create(LoggedInActivityModule module) {
    return new LoggedInActivityModule_SnackerFactory(module);
  }
}
