package com.timehop.advertising.google;

import Sf.a_2;

import com.timehop.advertising.AdFeatures;

import qd.c_2;

import app.component.data.FeatureFlagRepository;

/**
 * Builds a GoogleCardProvider from AdFeatures and the feature flag repository. Every get() creates
 * a new instance.
 */
public final class GoogleCardProvider_Factory implements c_2<GoogleCardProvider> {
  private final a_2<AdFeatures> adFeaturesProvider;

  private final a_2<FeatureFlagRepository> featureFlagsRepoProvider;

  public GoogleCardProvider_Factory(a_2<AdFeatures> adFeaturesProvider,
      a_2<FeatureFlagRepository> featureFlagsRepoProvider) {
    this.adFeaturesProvider = adFeaturesProvider;
    this.featureFlagsRepoProvider = featureFlagsRepoProvider;
  }

  @Override
  public GoogleCardProvider get() {
    return newInstance(adFeaturesProvider.get(), featureFlagsRepoProvider.get());
  }

  public static GoogleCardProvider_Factory create(a_2<AdFeatures> adFeaturesProvider,
      a_2<FeatureFlagRepository> featureFlagsRepoProvider) {
    return new GoogleCardProvider_Factory(adFeaturesProvider, featureFlagsRepoProvider);
  }

  /**
   * Argument order matches the GoogleCardProvider constructor: features first, then flags.
   */
  public static GoogleCardProvider newInstance(AdFeatures adFeatures,
      FeatureFlagRepository featureFlagsRepo) {
    return new GoogleCardProvider(adFeatures, featureFlagsRepo);
  }
}
