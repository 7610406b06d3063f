/*
 * Dagger members injector that sets a ScreenshotObserver's timehopService, analyticsManager and
 * statHatClient fields from three providers. injectMembers must run on an observer before it
 * receives file events, since sendAnalytics uses these fields.
 */
package com.timehop.utilities;

import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.api.TimehopService;
import com.timehop.stathat.StatHatClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenshotObserver_MembersInjector implements MembersInjector<ScreenshotObserver> {
  private final Provider<TimehopService> timehopServiceProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<StatHatClient> statHatClientProvider;

  /**
   * These asserts run only when Java assertions are enabled; otherwise a null provider shows up
   * later as a NullPointerException inside injectMembers.
   */
  public ScreenshotObserver_MembersInjector(Provider<TimehopService> timehopServiceProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<StatHatClient> statHatClientProvider) {  
    assert timehopServiceProvider != null;
    this.timehopServiceProvider = timehopServiceProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert statHatClientProvider != null;
    this.statHatClientProvider = statHatClientProvider;
  }

  public static MembersInjector<ScreenshotObserver> create(Provider<TimehopService> timehopServiceProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<StatHatClient> statHatClientProvider) {  
      return new ScreenshotObserver_MembersInjector(timehopServiceProvider, analyticsManagerProvider, statHatClientProvider);
  }

  @Override
  public void injectMembers(ScreenshotObserver instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection asks each provider again, so whether observers share an instance depends on
    // the provider's scope; the target fields are package-private, which lets this same-package
    // class write them directly.
    instance.timehopService = timehopServiceProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.statHatClient = statHatClientProvider.get();
  }
}
