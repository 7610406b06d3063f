/*
 * Supplies the module's authenticator, resolving the session helper only when get runs; a null
 * result throws a NullPointerException with the message below.
 */
package com.timehop.dagger.modules;

import com.timehop.utilities.SessionHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Authenticator;

public final class BaseApiModule_ProvideAuthenticatorFactory implements Factory<Authenticator> {
  private final BaseApiModule module;
  private final Provider<SessionHelper> sessionHelperProvider;

  public BaseApiModule_ProvideAuthenticatorFactory(BaseApiModule module, Provider<SessionHelper> sessionHelperProvider) {
    this.module = module;
    this.sessionHelperProvider = sessionHelperProvider;
  }

  @Override
  public Authenticator get() {
    // Each get builds a new authenticator around whatever session helper the provider returns at
    // that moment.
    return Preconditions.checkNotNull(module.provideAuthenticator(sessionHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Authenticator> create(BaseApiModule module, Provider<SessionHelper> sessionHelperProvider) {
    return new BaseApiModule_ProvideAuthenticatorFactory(module, sessionHelperProvider);
  }
}
