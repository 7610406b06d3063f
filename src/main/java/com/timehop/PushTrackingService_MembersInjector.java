/*
 * Fills a PushTrackingService's three fields from stored providers of an AnalyticsManager, an
 * ObjectStore of TimehopSession and a String. injectMembers rejects a null service, then calls
 * get() on each provider in field order. Every injection therefore reads current values rather
 * than ones captured when the injector was built.
 */
package com.timehop;

import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.ObjectStore;
import com.timehop.data.model.v2.TimehopSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushTrackingService_MembersInjector implements MembersInjector<PushTrackingService> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ObjectStore<TimehopSession>> sessionObjectStoreProvider;

  private final Provider<String> dayHashProvider;

  /**
   * All three providers must be non-null. The asserts enforce that only when assertions are
   * enabled; otherwise a null is kept and fails later at its get() call.
   */
  public PushTrackingService_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider, Provider<ObjectStore<TimehopSession>> sessionObjectStoreProvider, Provider<String> dayHashProvider) {
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert sessionObjectStoreProvider != null;
    this.sessionObjectStoreProvider = sessionObjectStoreProvider;
    assert dayHashProvider != null;
    this.dayHashProvider = dayHashProvider;
  }

  @Override
  public void injectMembers(PushTrackingService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsTracker = analyticsManagerProvider.get();
    instance.sessionRepository = sessionObjectStoreProvider.get();
    // The event's date key is the day hash at injection time. A long-lived service instance keeps
    // that value until it is injected again.
    instance.userIdText = dayHashProvider.get();
  }

  /**
   * Arguments go in the same positional order as the constructor. All three types differ, so a
   * misordered call fails to compile.
   */
  public static MembersInjector<PushTrackingService> create(Provider<AnalyticsManager> analyticsManagerProvider, Provider<ObjectStore<TimehopSession>> sessionObjectStoreProvider, Provider<String> dayHashProvider) {
    return new PushTrackingService_MembersInjector(analyticsManagerProvider, sessionObjectStoreProvider, dayHashProvider);
  }
}
