/*
 * Dagger members injector that fills the six dependency fields of an AdvertisementEventHandler,
 * which the handler's constructor requests through component.inject. The providers are stored once
 * at construction, checked by asserts, and then read on every injectMembers call, each field
 * taking its provider's get() result.
 */
package com.timehop.ui.eventhandler;

import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.utilities.ShareManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class AdvertisementEventHandler_MembersInjector
    implements MembersInjector<AdvertisementEventHandler> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<Scheduler> mainThreadProvider;
  private final Provider<Scheduler> ioThreadProvider;
  private final Provider<ShareManager> shareManagerProvider;
  private final Provider<TimehopSession> sessionProvider;
  private final Provider<String> dayHashProvider;

  public AdvertisementEventHandler_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Scheduler> mainThreadProvider,
      Provider<Scheduler> ioThreadProvider,
      Provider<ShareManager> shareManagerProvider,
      Provider<TimehopSession> sessionProvider,
      Provider<String> dayHashProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is
    // accepted here and fails later with a NullPointerException when injectMembers calls get on
    // it.
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert ioThreadProvider != null;
    this.ioThreadProvider = ioThreadProvider;
    assert shareManagerProvider != null;
    this.shareManagerProvider = shareManagerProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert dayHashProvider != null;
    this.dayHashProvider = dayHashProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<AdvertisementEventHandler> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Scheduler> mainThreadProvider,
      Provider<Scheduler> ioThreadProvider,
      Provider<ShareManager> shareManagerProvider,
      Provider<TimehopSession> sessionProvider,
      Provider<String> dayHashProvider) {
    return new AdvertisementEventHandler_MembersInjector(
        analyticsManagerProvider, mainThreadProvider, ioThreadProvider,
        shareManagerProvider, sessionProvider, dayHashProvider);
  }

  @Override
  public void injectMembers(AdvertisementEventHandler instance) {
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order; if a provider's get throws, the fields set before
    // it keep their new values and the rest stay unset.
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.mainThread = mainThreadProvider.get();
    instance.ioThread = ioThreadProvider.get();
    instance.shareManager = shareManagerProvider.get();
    instance.session = sessionProvider.get();
    instance.dayHash = dayHashProvider.get();
  }
}
