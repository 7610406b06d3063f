/*
 * Supplies a Random from ApplicationModule.provideRandom() to Dagger, calling the provider on
 * every get and failing with a NullPointerException if it yields null.
 */
package com.timehop.dagger.modules;

import java.util.Random;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public enum ApplicationModule_ProvideRandomFactory implements Factory<Random> {
  INSTANCE;

  @Override
  public Random get() {
    return Preconditions.checkNotNull(ApplicationModule.provideRandom(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Random> create() {
    return INSTANCE;
  }
}
