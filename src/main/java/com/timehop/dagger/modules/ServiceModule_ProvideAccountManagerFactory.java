/*
 * Dagger factory for the AccountManager. Every get() pulls the application from appProvider and
 * hands it to the module's provideAccountManager; this class stores no result, so any reuse of one
 * manager rests on the module or the provider.
 */
package com.timehop.dagger.modules;

import android.accounts.AccountManager;
import com.timehop.TimehopBaseApplication;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final ServiceModule module;
  private final Provider<TimehopBaseApplication> appProvider;

  public ServiceModule_ProvideAccountManagerFactory(ServiceModule module, Provider<TimehopBaseApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AccountManager get() {
    // Throws a NullPointerException with this message when the module gives back null.
    return Preconditions.checkNotNull(module.provideAccountManager(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountManager> create(ServiceModule module, Provider<TimehopBaseApplication> appProvider) {
    return new ServiceModule_ProvideAccountManagerFactory(module, appProvider);
  }
}
