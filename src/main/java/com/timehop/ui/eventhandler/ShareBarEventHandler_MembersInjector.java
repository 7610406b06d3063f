/*
 * Fills the three package-private fields of a ShareBarEventHandler from Dagger providers. create
 * only forwards the providers to the constructor. Each injectMembers call asks every provider for
 * a new value and assigns it, so a handler injected twice gets new values the second time.
 */
package com.timehop.ui.eventhandler;

import com.timehop.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class ShareBarEventHandler_MembersInjector
    implements MembersInjector<ShareBarEventHandler> {
  private final Provider<Scheduler> ioThreadProvider;
  private final Provider<Scheduler> mainThreadProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ShareBarEventHandler_MembersInjector(
      Provider<Scheduler> ioThreadProvider, Provider<Scheduler> mainThreadProvider, Provider<AnalyticsManager> analyticsManagerProvider) {  
    // The null checks apply only when Java assertions are enabled.
    assert ioThreadProvider != null;
    this.ioThreadProvider = ioThreadProvider;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ShareBarEventHandler> create(
      Provider<Scheduler> ioThreadProvider, Provider<Scheduler> mainThreadProvider, Provider<AnalyticsManager> analyticsManagerProvider) {  
    return new ShareBarEventHandler_MembersInjector(
        ioThreadProvider, mainThreadProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(ShareBarEventHandler instance) {
    // A null handler fails fast with a clear message instead of failing on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both scheduler fields have the type Scheduler, so the provider order alone decides which one
    // becomes ioThread.
    instance.ioThread = ioThreadProvider.get();
    instance.mainThread = mainThreadProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

}
