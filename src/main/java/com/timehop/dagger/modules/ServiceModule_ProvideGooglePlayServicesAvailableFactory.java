/*
 * Supplies the boxed Google Play services availability flag. Each get() passes the application
 * from appProvider to ServiceModule.provideGooglePlayServicesAvailable, so availability is
 * re-evaluated on every call. The null check cannot trip, because a primitive boolean is
 * autoboxed.
 */
package com.timehop.dagger.modules;

import com.timehop.TimehopBaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideGooglePlayServicesAvailableFactory
    implements Factory<Boolean> {
  private final ServiceModule module;

  private final Provider<TimehopBaseApplication> appProvider;

  public ServiceModule_ProvideGooglePlayServicesAvailableFactory(
      ServiceModule module, Provider<TimehopBaseApplication> appProvider) {
    // With assertions off, a null module or provider is stored and fails only in get().
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public Boolean get() {
    return Preconditions.checkNotNull(
        module.provideGooglePlayServicesAvailable(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(
      ServiceModule module, Provider<TimehopBaseApplication> appProvider) {
    return new ServiceModule_ProvideGooglePlayServicesAvailableFactory(module, appProvider);
  }
}
