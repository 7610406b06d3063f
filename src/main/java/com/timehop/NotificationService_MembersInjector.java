/*
 * Dagger member injector for NotificationService that keeps four Providers and, on each
 * injectMembers call, fetches one value from each and assigns it to its field.
 */
package com.timehop;

import com.squareup.picasso.Picasso;
import com.timehop.data.api.FeatureClient;
import com.timehop.data.api.TimehopService;
import com.timehop.stathat.StatHatClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationService_MembersInjector implements MembersInjector<NotificationService> {
  private final Provider<FeatureClient> featureClientProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<StatHatClient> statHatClientProvider;
  private final Provider<TimehopService> timehopServiceProvider;

  public NotificationService_MembersInjector(
      Provider<FeatureClient> featureClientProvider,
      Provider<Picasso> picassoProvider,
      Provider<StatHatClient> statHatClientProvider,
      Provider<TimehopService> timehopServiceProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails with a NullPointerException when injectMembers calls its get.
    assert featureClientProvider != null;
    this.featureClientProvider = featureClientProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert statHatClientProvider != null;
    this.statHatClientProvider = statHatClientProvider;
    assert timehopServiceProvider != null;
    this.timehopServiceProvider = timehopServiceProvider;
  }

  public static MembersInjector<NotificationService> create(
      Provider<FeatureClient> featureClientProvider,
      Provider<Picasso> picassoProvider,
      Provider<StatHatClient> statHatClientProvider,
      Provider<TimehopService> timehopServiceProvider) {  
    return new NotificationService_MembersInjector(featureClientProvider, picassoProvider, statHatClientProvider, timehopServiceProvider);
  }

  @Override
  public void injectMembers(NotificationService instance) {
    // Throws before any get call, so a null service causes no provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider and field names differ here (featureClient into featureFlags, statHatClient into
    // statHatTracker); these assignments alone decide the pairing.
    instance.featureFlags = featureClientProvider.get();
    instance.picasso = picassoProvider.get();
    instance.statHatTracker = statHatClientProvider.get();
    instance.timehopService = timehopServiceProvider.get();
  }
}
