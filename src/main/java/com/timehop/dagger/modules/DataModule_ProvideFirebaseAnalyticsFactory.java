/*
 * Supplies FirebaseAnalytics as a Factory. get pulls the application from applicationProvider at
 * call time and passes it to DataModule.provideFirebaseAnalytics, which returns
 * FirebaseAnalytics.getInstance for that application.
 */
package com.timehop.dagger.modules;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.timehop.TimehopBaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final DataModule module;
  /**
   * Held as a Provider and read inside get, not in the constructor, so the application is fetched
   * only when analytics is requested.
   */
  private final Provider<TimehopBaseApplication> applicationProvider;

  public DataModule_ProvideFirebaseAnalyticsFactory(DataModule module, Provider<TimehopBaseApplication> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override 
  public FirebaseAnalytics get() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFirebaseAnalytics(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseAnalytics> create(DataModule module, Provider<TimehopBaseApplication> applicationProvider) {
    return new DataModule_ProvideFirebaseAnalyticsFactory(module, applicationProvider);
  }
}
