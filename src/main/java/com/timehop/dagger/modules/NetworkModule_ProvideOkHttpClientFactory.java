/*
 * Supplies the OkHttpClient. get reads the application, the list of network interceptors and the
 * ConnectionPool from their providers and passes all three to NetworkModule.provideOkHttpClient.
 * The pool has the same type that NetworkModule_ProvideConnectionPoolFactory returns.
 */
package com.timehop.dagger.modules;

import com.timehop.TimehopBaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final Provider<TimehopBaseApplication> appProvider;
  /**
   * Yields the whole interceptor list in one call, read once per get.
   */
  private final Provider<List<Interceptor>> networkInterceptorsProvider;
  private final Provider<ConnectionPool> connectionPoolProvider;

  /**
   * Each assert checks only when assertions are enabled; without -ea a null provider is accepted
   * here and fails with NullPointerException inside get.
   */
  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module, Provider<TimehopBaseApplication> appProvider, Provider<List<Interceptor>> networkInterceptorsProvider, Provider<ConnectionPool> connectionPoolProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert networkInterceptorsProvider != null;
    this.networkInterceptorsProvider = networkInterceptorsProvider;
    assert connectionPoolProvider != null;
    this.connectionPoolProvider = connectionPoolProvider;
  }

  @Override 
  public OkHttpClient get() {
    // Arguments are evaluated left to right: application, then interceptors, then pool, each
    // fetched fresh on this call. A null client from the module throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(appProvider.get(), networkInterceptorsProvider.get(), connectionPoolProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module, Provider<TimehopBaseApplication> appProvider, Provider<List<Interceptor>> networkInterceptorsProvider, Provider<ConnectionPool> connectionPoolProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, appProvider, networkInterceptorsProvider, connectionPoolProvider);
  }
}
