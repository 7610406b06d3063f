/*
 * Dagger members injector for MilestoneViewModel. It keeps one provider per injected field, and
 * injectMembers pulls a value from each provider and assigns the analytics manager, then the
 * session. create is a static factory equal to the constructor.
 */
package com.timehop.ui.viewmodel;

import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.model.v2.TimehopSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MilestoneViewModel_MembersInjector implements MembersInjector<MilestoneViewModel> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<TimehopSession> timehopSessionProvider;

  public MilestoneViewModel_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<TimehopSession> timehopSessionProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // when injectMembers calls get.
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert timehopSessionProvider != null;
    this.timehopSessionProvider = timehopSessionProvider;
  }

  @Override
  public void injectMembers(MilestoneViewModel instance) {
    if (instance == null) {
      // A null instance is rejected up front rather than failing on the first field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh get() from each provider, so whether instances are shared depends on
    // how the providers are scoped.
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.timehopSession = timehopSessionProvider.get();
  }

  public static MembersInjector<MilestoneViewModel> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<TimehopSession> timehopSessionProvider) {
    return new MilestoneViewModel_MembersInjector(analyticsManagerProvider, timehopSessionProvider);
  }
}
