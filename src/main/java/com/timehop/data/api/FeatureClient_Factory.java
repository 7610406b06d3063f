/*
 * Dagger factory that builds a FeatureClient on demand from two providers, the features object
 * store and the service. Each get() pulls a fresh value from both providers and passes them to the
 * constructor. The constructor's null checks are assertions, so they only fire when assertions are
 * enabled.
 */
package com.timehop.data.api;

import com.timehop.data.ObjectStore;
import com.timehop.data.model.v2.FeaturesResponse;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureClient_Factory implements Factory<FeatureClient> {
  private final Provider<ObjectStore<FeaturesResponse>> featuresObjectStoreProvider;
  private final Provider<TimehopService> timehopServiceProvider;

  public FeatureClient_Factory(
      Provider<ObjectStore<FeaturesResponse>> featuresObjectStoreProvider,
      Provider<TimehopService> timehopServiceProvider) {
    assert featuresObjectStoreProvider != null;
    this.featuresObjectStoreProvider = featuresObjectStoreProvider;
    assert timehopServiceProvider != null;
    this.timehopServiceProvider = timehopServiceProvider;
  }

  @Override
  public FeatureClient get() {
    // A new FeatureClient is built on every call and none is kept here, so any scoping depends on
    // whatever wraps this factory.
    return new FeatureClient(featuresObjectStoreProvider.get(), timehopServiceProvider.get());
  }

  public static Factory<FeatureClient> create(
      Provider<ObjectStore<FeaturesResponse>> featuresObjectStoreProvider,
      Provider<TimehopService> timehopServiceProvider) {
    return new FeatureClient_Factory(featuresObjectStoreProvider, timehopServiceProvider);
  }
}
