/*
 * Supplies the HttpLoggingInterceptor.Logger from NetworkModule.provideLog; this is the type that
 * the interceptor factory's loggerProvider yields.
 */
package com.timehop.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideLogFactory implements Factory<HttpLoggingInterceptor.Logger> {
  private final NetworkModule module;

  public NetworkModule_ProvideLogFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override 
  public HttpLoggingInterceptor.Logger get() {
    // A null logger from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor.Logger> create(NetworkModule module) {
    return new NetworkModule_ProvideLogFactory(module);
  }
}
