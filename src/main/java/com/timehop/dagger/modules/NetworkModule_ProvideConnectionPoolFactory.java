/*
 * Adapts NetworkModule.provideConnectionPool to Dagger's Factory and returns the OkHttp
 * ConnectionPool that the module gives on each get.
 */
package com.timehop.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.ConnectionPool;

public final class NetworkModule_ProvideConnectionPoolFactory implements Factory<ConnectionPool> {
  private final NetworkModule module;

  public NetworkModule_ProvideConnectionPoolFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override 
  public ConnectionPool get() {
    // A null pool fails here with NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideConnectionPool(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectionPool> create(NetworkModule module) {
    return new NetworkModule_ProvideConnectionPoolFactory(module);
  }
}
