/*
 * Dagger factory for the ConnectivityManager. Each get() takes the application from appProvider
 * and asks the module's provideConnectivityManager for the manager. Nothing is cached between
 * calls, and the provider is called before the module each time.
 */
package com.timehop.dagger.modules;

import android.net.ConnectivityManager;
import com.timehop.TimehopBaseApplication;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final ServiceModule module;
  private final Provider<TimehopBaseApplication> appProvider;

  public ServiceModule_ProvideConnectivityManagerFactory(ServiceModule module, Provider<TimehopBaseApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ConnectivityManager get() {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideConnectivityManager(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectivityManager> create(ServiceModule module, Provider<TimehopBaseApplication> appProvider) {
    return new ServiceModule_ProvideConnectivityManagerFactory(module, appProvider);
  }
}
