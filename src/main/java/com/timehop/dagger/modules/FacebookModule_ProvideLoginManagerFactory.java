/*
 * Adapts FacebookModule.provideLoginManager to Dagger's Factory; every get reaches
 * LoginManager.getInstance through the module.
 */
package com.timehop.dagger.modules;

import com.facebook.login.LoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FacebookModule_ProvideLoginManagerFactory implements Factory<LoginManager> {
  private final FacebookModule module;

  public FacebookModule_ProvideLoginManagerFactory(FacebookModule module) {
    assert module != null;
    this.module = module;
  }

  @Override 
  public LoginManager get() {
    // Throws NullPointerException with this message if a null comes back from the module.
    return Preconditions.checkNotNull(
        module.provideLoginManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginManager> create(FacebookModule module) {
    return new FacebookModule_ProvideLoginManagerFactory(module);
  }
}
