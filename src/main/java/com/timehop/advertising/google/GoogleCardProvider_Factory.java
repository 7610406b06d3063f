/*
 * Dagger factory that builds GoogleCardProvider from AdFeatures and a FeatureFlagRepository. get
 * asks both providers for a value on every call and hands them to newInstance, which calls the
 * constructor, so each call yields a new GoogleCardProvider. create only wraps the two providers.
 */
package com.timehop.advertising.google;

import javax.inject.Provider;

import com.timehop.advertising.AdFeatures;

import dagger.internal.Factory;

import app.component.data.FeatureFlagRepository;

public final class GoogleCardProvider_Factory implements Factory<GoogleCardProvider> {
  private final Provider<AdFeatures> adFeaturesProvider;

  private final Provider<FeatureFlagRepository> featureFlagsRepoProvider;

  public GoogleCardProvider_Factory(Provider<AdFeatures> adFeaturesProvider,
      Provider<FeatureFlagRepository> featureFlagsRepoProvider) {
    this.adFeaturesProvider = adFeaturesProvider;
    this.featureFlagsRepoProvider = featureFlagsRepoProvider;
  }

  @Override
  public GoogleCardProvider get() {
    // Resolves AdFeatures before the repository, in the constructor's parameter order.
    return newInstance(adFeaturesProvider.get(), featureFlagsRepoProvider.get());
  }

  public static GoogleCardProvider_Factory create(Provider<AdFeatures> adFeaturesProvider,
      Provider<FeatureFlagRepository> featureFlagsRepoProvider) {
    return new GoogleCardProvider_Factory(adFeaturesProvider, featureFlagsRepoProvider);
  }

  public static GoogleCardProvider newInstance(AdFeatures adFeatures,
      FeatureFlagRepository featureFlagsRepo) {
    return new GoogleCardProvider(adFeatures, featureFlagsRepo);
  }
}
