/*
 * Supplies the feature cache by passing the application and Gson to the module. Both are resolved
 * only when get runs. A null result throws NullPointerException.
 */
package com.timehop.dagger.modules;

import com.google.gson.Gson;
import com.timehop.TimehopBaseApplication;
import com.timehop.data.ObjectStore;
import com.timehop.data.model.v2.FeaturesResponse;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheModule_ProvideFeatureCacheFactory implements Factory<ObjectStore<FeaturesResponse>> {
  private final CacheModule module;
  private final Provider<TimehopBaseApplication> appProvider;
  private final Provider<Gson> gsonProvider;

  public CacheModule_ProvideFeatureCacheFactory(CacheModule module, Provider<TimehopBaseApplication> appProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ObjectStore<FeaturesResponse> get() {
    // Each get builds a new ObjectStore over the same "feature_cache" file, so any sharing of one
    // store happens above this factory.
    return Preconditions.checkNotNull(module.provideFeatureCache(appProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectStore<FeaturesResponse>> create(CacheModule module, Provider<TimehopBaseApplication> appProvider, Provider<Gson> gsonProvider) {
    return new CacheModule_ProvideFeatureCacheFactory(module, appProvider, gsonProvider);
  }
}
