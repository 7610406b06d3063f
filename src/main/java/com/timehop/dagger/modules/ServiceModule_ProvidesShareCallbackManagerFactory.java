/*
 * A Dagger factory singleton that calls ServiceModule.providesShareCallbackManager() for a
 * Facebook CallbackManager on every get and throws a NullPointerException if the result is null.
 */
package com.timehop.dagger.modules;

import com.facebook.CallbackManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public enum ServiceModule_ProvidesShareCallbackManagerFactory implements Factory<CallbackManager> {
  INSTANCE;

  @Override
  public CallbackManager get() {
    return Preconditions.checkNotNull(ServiceModule.providesShareCallbackManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CallbackManager> create() {
    return INSTANCE;
  }
}
