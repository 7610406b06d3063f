/*
 * Supplies the HttpLoggingInterceptor.Level from NetworkModule.provideLogLevel; this is the type
 * that the interceptor factory's levelProvider yields.
 */
package com.timehop.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideLogLevelFactory implements Factory<HttpLoggingInterceptor.Level> {
  private final NetworkModule module;

  public NetworkModule_ProvideLogLevelFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override 
  public HttpLoggingInterceptor.Level get() {
    // A null level from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLogLevel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor.Level> create(NetworkModule module) {
    return new NetworkModule_ProvideLogLevelFactory(module);
  }
}
