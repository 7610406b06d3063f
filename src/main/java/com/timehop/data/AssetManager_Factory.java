/*
 * Dagger factory that builds a new AssetManager on each get(). It pulls the service, Picasso, IO
 * scheduler and analytics manager from their providers at that moment, in the order the
 * constructor expects. create() is the static entry point taking the same four providers.
 */
package com.timehop.data;

import com.squareup.picasso.Picasso;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.api.TimehopService;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class AssetManager_Factory implements Factory<AssetManager> {
  private final Provider<TimehopService> serviceProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AssetManager_Factory(
      Provider<TimehopService> serviceProvider,
      Provider<Picasso> picassoProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // Null checks that run only with JVM assertions enabled.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public AssetManager get() {
    // There is no scoping at this level, so two calls give two separate AssetManager instances.
    // Each holds its own frameList.
    return new AssetManager(
        serviceProvider.get(),
        picassoProvider.get(),
        ioSchedulerProvider.get(),
        analyticsManagerProvider.get());
  }

  /**
   * Builds the factory from the four providers.
   */
  public static Factory<AssetManager> create(
      Provider<TimehopService> serviceProvider,
      Provider<Picasso> picassoProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AssetManager_Factory(
        serviceProvider, picassoProvider, ioSchedulerProvider, analyticsManagerProvider);
  }
}
