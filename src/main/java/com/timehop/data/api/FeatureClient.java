/*
 * Fetches feature flags from the service, caches the latest response in an object store, and
 * answers flag lookups from that cache alone. refresh and isEnabled are the FeatureFlagService
 * entry points and delegate to refreshFeatures and isFeatureEnabled. Lookups see new values only
 * after a refresh emits.
 */
package com.timehop.data.api;

import com.timehop.data.ObjectStore;
import com.timehop.data.model.v2.FeaturesResponse;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * A client for fetching and caching feature flags
 */
public class FeatureClient implements FeatureFlagService {
  protected final ObjectStore<FeaturesResponse> featuresObjectStore;
  protected final TimehopService timehopService;

  public FeatureClient(ObjectStore<FeaturesResponse> featuresObjectStore, TimehopService
      timehopService) {
    this.featuresObjectStore = featuresObjectStore;
    this.timehopService = timehopService;
  }

  @Override
  public Observable<FeaturesResponse> refresh() {
    return refreshFeatures();
  }

  public Observable<FeaturesResponse> refreshFeatures() {
    // The fetch runs on the IO scheduler; the cache write in doOnNext happens on the main thread
    // after observeOn, only once subscribed.
    return timehopService.getFeatures()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(featuresResponse -> featuresObjectStore.set(featuresResponse));
  }

  @Override
  public boolean isEnabled(String feature) {
    return isFeatureEnabled(feature);
  }

  public boolean isFeatureEnabled(String feature) {
    boolean enabled = false;
    // Expects the store to hold a response; a missing android map means every feature reads as
    // off.
    HashMap<String, Boolean> androidFeaturesMap = featuresObjectStore.get().android();
    if (androidFeaturesMap != null) {
      Boolean value = androidFeaturesMap.get(feature);
      enabled = valueOrFalse(value, feature);
    }
    return enabled;
  }

  public boolean isTrackingFeatureDisabled(String eventName) {
    boolean enabled = false;
    HashMap<String, Boolean> trackingFlagsMap = featuresObjectStore.get().tracking();
    // With no tracking map nothing is disabled; the null check comes first so a missing key never
    // unboxes null.
    if (trackingFlagsMap != null) {
      Boolean value = trackingFlagsMap.get(eventName);
      // an event is disabled only when its flag exists and is set to false
      enabled = (value != null && value == false);
    }
    return enabled;
  }

  /**
   * A missing key is logged as an error and treated as off.
   */
  protected boolean valueOrFalse(Boolean value, String feature) {
    boolean enabled;
    if (value != null) {
      enabled = value;
      Timber.d("Feature %s: %s", feature, enabled ? "ENABLED" : "DISABLED");
    } else {
      enabled = false;
      Timber.e("Invalid Feature: %s", feature);
    }
    return enabled;
  }
}
