/*
 * Fills the two non-final fields of ImageLongClickEventHandler, ioThread and analyticsManager,
 * from Dagger providers. create wraps the providers in a new injector. Each injectMembers call
 * asks both providers for a value, so how values are shared between handlers is left to the
 * providers' scoping.
 */
package com.timehop.ui.eventhandler;

import com.timehop.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Generated code for members injection.
 */
public final class ImageLongClickEventHandler_MembersInjector implements MembersInjector<ImageLongClickEventHandler> {
  private final Provider<Scheduler> ioThreadProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ImageLongClickEventHandler_MembersInjector(Provider<Scheduler> ioThreadProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    // Asserts only run when assertions are enabled; without them a null provider surfaces later,
    // as a NullPointerException inside injectMembers.
    assert ioThreadProvider != null;
    this.ioThreadProvider = ioThreadProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ImageLongClickEventHandler> create(Provider<Scheduler> ioThreadProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ImageLongClickEventHandler_MembersInjector(ioThreadProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(ImageLongClickEventHandler instance) {
    // A null instance is rejected up front with a clear message instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    instance.ioThread = ioThreadProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
