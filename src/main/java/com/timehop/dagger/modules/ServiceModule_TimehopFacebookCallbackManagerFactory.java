/*
 * Supplies TimehopFacebookCallbackManager by passing the LoginManager from loginManagerProvider to
 * ServiceModule.timehopFacebookCallbackManager. A null result is rejected with a
 * NullPointerException. Since the module method constructs a new object, each get() yields a
 * distinct manager.
 */
package com.timehop.dagger.modules;

import com.facebook.login.LoginManager;
import com.timehop.data.TimehopFacebookCallbackManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_TimehopFacebookCallbackManagerFactory
    implements Factory<TimehopFacebookCallbackManager> {
  private final ServiceModule module;

  private final Provider<LoginManager> loginManagerProvider;

  public ServiceModule_TimehopFacebookCallbackManagerFactory(
      ServiceModule module, Provider<LoginManager> loginManagerProvider) {
    // These asserts reject null only when assertions are enabled. Otherwise the error appears in
    // get().
    assert module != null;
    this.module = module;
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public TimehopFacebookCallbackManager get() {
    return Preconditions.checkNotNull(
        module.timehopFacebookCallbackManager(loginManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimehopFacebookCallbackManager> create(
      ServiceModule module, Provider<LoginManager> loginManagerProvider) {
    return new ServiceModule_TimehopFacebookCallbackManagerFactory(module, loginManagerProvider);
  }
}
