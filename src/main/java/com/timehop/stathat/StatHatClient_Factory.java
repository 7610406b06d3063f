/*
 * Dagger factory that builds a new StatHatClient on every get call. It pulls each of the four
 * dependencies from its Provider at that moment, so no instance is cached here.
 */
package com.timehop.stathat;

import com.timehop.TimehopBaseApplication;
import com.timehop.data.api.FeatureClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class StatHatClient_Factory implements Factory<StatHatClient> {
  private final Provider<StatHatService> statHatServiceProvider;

  private final Provider<TimehopBaseApplication> appProvider;

  private final Provider<FeatureClient> featureClientProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public StatHatClient_Factory(
      Provider<StatHatService> statHatServiceProvider,
      Provider<TimehopBaseApplication> appProvider,
      Provider<FeatureClient> featureClientProvider,
      Provider<Scheduler> ioSchedulerProvider) {  
    // These checks run only when assertions are enabled; otherwise a null provider first fails
    // inside get.
    assert statHatServiceProvider != null;
    this.statHatServiceProvider = statHatServiceProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert featureClientProvider != null;
    this.featureClientProvider = featureClientProvider;
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public StatHatClient get() {  
    return new StatHatClient(
        statHatServiceProvider.get(), appProvider.get(), featureClientProvider.get(), ioSchedulerProvider.get());
  }

  /**
   * Static entry point taking the same providers as the constructor, returned as a
   * Factory<StatHatClient>.
   */
  public static Factory<StatHatClient> create(
      Provider<StatHatService> statHatServiceProvider,
      Provider<TimehopBaseApplication> appProvider,
      Provider<FeatureClient> featureClientProvider,
      Provider<Scheduler> ioSchedulerProvider) {  
    return new StatHatClient_Factory(statHatServiceProvider, appProvider, featureClientProvider, ioSchedulerProvider);
  }
}
