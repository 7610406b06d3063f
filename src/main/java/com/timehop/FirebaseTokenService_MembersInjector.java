/*
 * Fills a FirebaseTokenService from stored providers. The constructor and create keep three
 * providers, and injectMembers sets the timehopService field and then the application field from
 * their providers.
 */
package com.timehop;

import com.timehop.data.api.TimehopService;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class FirebaseTokenService_MembersInjector implements MembersInjector<FirebaseTokenService> {
  private final Provider<TimehopService> timehopServiceProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<TimehopBaseApplication> applicationProvider;

  /**
   * Providers are stored here but not called, so building the injector creates no service or
   * application. The asserts check for null only when assertions are enabled.
   */
  public FirebaseTokenService_MembersInjector(Provider<TimehopService> timehopServiceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<TimehopBaseApplication> applicationProvider) {  
      assert timehopServiceProvider != null;
    this.timehopServiceProvider = timehopServiceProvider;
      assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
      assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<FirebaseTokenService> create(Provider<TimehopService> timehopServiceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<TimehopBaseApplication> applicationProvider) {  
      return new FirebaseTokenService_MembersInjector(timehopServiceProvider, ioSchedulerProvider, applicationProvider);
  }

  @Override
  public void injectMembers(FirebaseTokenService instance) {  
    // A null target throws before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so whether services share one TimehopService depends on
    // how its provider is bound.
    instance.timehopService = timehopServiceProvider.get();
    instance.application = applicationProvider.get();
  }
}
