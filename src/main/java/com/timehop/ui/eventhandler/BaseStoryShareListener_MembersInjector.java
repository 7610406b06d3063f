/*
 * Dagger members injector for BaseStoryShareListener. create or the constructor keeps one provider
 * per injected field. injectMembers then assigns each field a value from its provider.
 */
package com.timehop.ui.eventhandler;

import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.utilities.ShareManager;
import com.timehop.utilities.Snacker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseStoryShareListener_MembersInjector implements MembersInjector<BaseStoryShareListener> {
  private final Provider<ShareManager> shareManagerProvider;
  private final Provider<Snacker> snackerProvider;
  private final Provider<String> dayHashProvider;
  private final Provider<TimehopSession> sessionProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BaseStoryShareListener_MembersInjector(Provider<ShareManager> shareManagerProvider, Provider<Snacker> snackerProvider, Provider<String> dayHashProvider, Provider<TimehopSession> sessionProvider, Provider<AnalyticsManager> analyticsManagerProvider) {  
    // These null checks run only when JVM assertions are enabled; otherwise a null provider fails
    // later, in injectMembers.
    assert shareManagerProvider != null;
    this.shareManagerProvider = shareManagerProvider;
    assert snackerProvider != null;
    this.snackerProvider = snackerProvider;
    assert dayHashProvider != null;
    this.dayHashProvider = dayHashProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<BaseStoryShareListener> create(Provider<ShareManager> shareManagerProvider, Provider<Snacker> snackerProvider, Provider<String> dayHashProvider, Provider<TimehopSession> sessionProvider, Provider<AnalyticsManager> analyticsManagerProvider) {  
      return new BaseStoryShareListener_MembersInjector(shareManagerProvider, snackerProvider, dayHashProvider, sessionProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(BaseStoryShareListener instance) {  
    // Rejecting null explicitly gives a clear message instead of a failure on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again; whether that returns a shared or a new object depends on
    // how the provider is scoped.
    instance.shareManager = shareManagerProvider.get();
    instance.snacker = snackerProvider.get();
    // No null check here; the field is @Nullable, so a null from the provider is stored as-is.
    instance.dayHash = dayHashProvider.get();
    instance.session = sessionProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
