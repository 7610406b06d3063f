/*
 * Dagger members injector for UserContentAdapter. It keeps the six providers it is built with
 * (directly or via create), and each injectMembers call asks every provider for a value and
 * assigns it to the adapter's field of the same role. Nothing is cached here, so whether two
 * injections share a value depends on each provider's scope.
 */
package com.timehop.ui.adapters;

import com.squareup.picasso.Picasso;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.ContentSourceConnector;
import com.timehop.ui.activity.base.TimehopLoggedInActivity;
import com.timehop.ui.views.text.SpanFactory;
import com.timehop.utilities.ThirdPartyUrlHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Copies one value from each provider into the package-private fields of UserContentAdapter. */
public final class UserContentAdapter_MembersInjector implements MembersInjector<UserContentAdapter> {
  private final Provider<ContentSourceConnector> contentSourceConnectorProvider;
  private final Provider<ThirdPartyUrlHandler> urlHandlerProvider;
  private final Provider<SpanFactory> spanFactoryProvider;
  private final Provider<TimehopLoggedInActivity> activityProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public UserContentAdapter_MembersInjector(
      Provider<ContentSourceConnector> contentSourceConnectorProvider,
      Provider<ThirdPartyUrlHandler> urlHandlerProvider,
      Provider<SpanFactory> spanFactoryProvider,
      Provider<TimehopLoggedInActivity> activityProvider,
      Provider<Picasso> picassoProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.contentSourceConnectorProvider = contentSourceConnectorProvider;
    this.urlHandlerProvider = urlHandlerProvider;
    this.spanFactoryProvider = spanFactoryProvider;
    this.activityProvider = activityProvider;
    this.picassoProvider = picassoProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Static factory taking the same six providers, in the same order, as the constructor.
   */
  public static MembersInjector<UserContentAdapter> create(
      Provider<ContentSourceConnector> contentSourceConnectorProvider,
      Provider<ThirdPartyUrlHandler> urlHandlerProvider,
      Provider<SpanFactory> spanFactoryProvider,
      Provider<TimehopLoggedInActivity> activityProvider,
      Provider<Picasso> picassoProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new UserContentAdapter_MembersInjector(contentSourceConnectorProvider,
        urlHandlerProvider, spanFactoryProvider, activityProvider, picassoProvider,
        analyticsManagerProvider);
  }

  @Override
  public void injectMembers(UserContentAdapter instance) {
    // A null adapter fails at once with a message, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, and fields are assigned in this order, so a
    // provider that throws leaves the fields after it unset.
    instance.contentSourceConnector = contentSourceConnectorProvider.get();
    instance.urlHandler = urlHandlerProvider.get();
    instance.spanFactory = spanFactoryProvider.get();
    instance.activity = activityProvider.get();
    instance.picasso = picassoProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
