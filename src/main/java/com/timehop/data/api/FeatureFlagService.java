package com.timehop.data.api;

/**
 * The later 3.x screens' and services' view of the feature flags.
 */
public interface FeatureFlagService {
  boolean isEnabled(String feature);

  /** Fetches the flags again and keeps them. */
  rx.Observable<com.timehop.data.model.v2.FeaturesResponse> refresh();
}
