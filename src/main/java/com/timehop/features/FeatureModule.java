package com.timehop.features;

/**
 * A feature that can be installed.
 */
public interface FeatureModule {
  /**
   * Installs the feature.
   */
  void install();
}
