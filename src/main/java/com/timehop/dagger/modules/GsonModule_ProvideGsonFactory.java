/*
 * Dagger factory that calls the module's provideGson on every get() and keeps no instance of its
 * own; a null result makes Preconditions.checkNotNull throw a NullPointerException with the
 * message shown.
 */
package com.timehop.dagger.modules;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonModule_ProvideGsonFactory implements Factory<Gson> {
  private final GsonModule module;

  public GsonModule_ProvideGsonFactory(GsonModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(module.provideGson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(GsonModule module) {
    return new GsonModule_ProvideGsonFactory(module);
  }
}
