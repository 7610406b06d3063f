/*
 * Dagger factory for Picasso's memory Cache. On each get() it fetches the application from its
 * provider and passes it to the module's providesLruCache, returning that result unchanged; no
 * instance is kept between calls.
 */
package com.timehop.dagger.modules;

import com.squareup.picasso.Cache;
import com.timehop.TimehopBaseApplication;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PicassoModule_ProvidesLruCacheFactory implements Factory<Cache> {
  private final PicassoModule module;
  private final Provider<TimehopBaseApplication> appProvider;

  public PicassoModule_ProvidesLruCacheFactory(PicassoModule module, Provider<TimehopBaseApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Cache get() {
    // A null from the module throws a NullPointerException here rather than reaching Picasso.
    return Preconditions.checkNotNull(module.providesLruCache(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(PicassoModule module, Provider<TimehopBaseApplication> appProvider) {
    return new PicassoModule_ProvidesLruCacheFactory(module, appProvider);
  }
}
