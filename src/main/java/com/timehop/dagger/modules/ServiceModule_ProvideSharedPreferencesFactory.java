/*
 * Dagger factory for SharedPreferences. Each get() fetches the application from appProvider and
 * lets the module's provideSharedPreferences choose the preferences file; this class keeps no
 * instance, so repeated calls reach the module every time.
 */
package com.timehop.dagger.modules;

import android.content.SharedPreferences;
import com.timehop.TimehopBaseApplication;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final ServiceModule module;
  private final Provider<TimehopBaseApplication> appProvider;

  public ServiceModule_ProvideSharedPreferencesFactory(ServiceModule module, Provider<TimehopBaseApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSharedPreferences(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(ServiceModule module, Provider<TimehopBaseApplication> appProvider) {
    return new ServiceModule_ProvideSharedPreferencesFactory(module, appProvider);
  }
}
