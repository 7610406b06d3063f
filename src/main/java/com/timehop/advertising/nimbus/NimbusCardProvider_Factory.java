package com.timehop.advertising.nimbus;

import Sf.a_2;

import com.timehop.advertising.AdFeatures;

import qd.c_2;

/**
 * Builds a NimbusCardProvider from AdFeatures, and every get() creates a new instance.
 */
public final class NimbusCardProvider_Factory implements c_2<NimbusCardProvider> {
  private final a_2<AdFeatures> adFeaturesProvider;

  public NimbusCardProvider_Factory(a_2<AdFeatures> adFeaturesProvider) {
    this.adFeaturesProvider = adFeaturesProvider;
  }

  @Override
  public NimbusCardProvider get() {
    return newInstance(adFeaturesProvider.get());
  }

  public static NimbusCardProvider_Factory create(a_2<AdFeatures> adFeaturesProvider) {
    return new NimbusCardProvider_Factory(adFeaturesProvider);
  }

  /**
   * Use this when an AdFeatures instance is already at hand.
   */
  public static NimbusCardProvider newInstance(AdFeatures adFeatures) {
    return new NimbusCardProvider(adFeatures);
  }
}
