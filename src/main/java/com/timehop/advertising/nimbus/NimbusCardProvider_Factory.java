/*
 * Dagger factory that builds NimbusCardProvider from AdFeatures. get resolves the provider on
 * every call and passes the value to newInstance, which calls the constructor, so each call yields
 * a new NimbusCardProvider. create only wraps the provider.
 */
package com.timehop.advertising.nimbus;

import javax.inject.Provider;

import com.timehop.advertising.AdFeatures;

import dagger.internal.Factory;

public final class NimbusCardProvider_Factory implements Factory<NimbusCardProvider> {
  private final Provider<AdFeatures> adFeaturesProvider;

  public NimbusCardProvider_Factory(Provider<AdFeatures> adFeaturesProvider) {
    this.adFeaturesProvider = adFeaturesProvider;
  }

  @Override
  public NimbusCardProvider get() {
    return newInstance(adFeaturesProvider.get());
  }

  public static NimbusCardProvider_Factory create(Provider<AdFeatures> adFeaturesProvider) {
    return new NimbusCardProvider_Factory(adFeaturesProvider);
  }

  public static NimbusCardProvider newInstance(AdFeatures adFeatures) {
    return new NimbusCardProvider(adFeatures);
  }
}
