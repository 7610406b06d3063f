/*
 * Wraps PicassoModule.provideOkHttpImageClient as a Dagger Factory. It holds the module and the
 * providers for the app and the connection pool. On each get() it pulls fresh values from both
 * providers and passes them to the module method.
 */
package com.timehop.dagger.modules;

import com.timehop.TimehopBaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public final class PicassoModule_ProvideOkHttpImageClientFactory implements Factory<OkHttpClient> {
  private final PicassoModule module;
  private final Provider<TimehopBaseApplication> appProvider;
  private final Provider<ConnectionPool> connectionPoolProvider;

  /**
   * The asserts run only when the JVM has assertions enabled; otherwise null arguments are stored
   * and fail later in get().
   */
  public PicassoModule_ProvideOkHttpImageClientFactory(
      PicassoModule module,
      Provider<TimehopBaseApplication> appProvider,
      Provider<ConnectionPool> connectionPoolProvider) {  assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert connectionPoolProvider != null;
    this.connectionPoolProvider = connectionPoolProvider;
  }

  /**
   * No instance is kept here, so every call builds a new client; checkNotNull turns a null result
   * into a NullPointerException carrying the given message.
   */
  @Override
  public OkHttpClient get() {  
    return Preconditions.checkNotNull(
        module.provideOkHttpImageClient(appProvider.get(), connectionPoolProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      PicassoModule module,
      Provider<TimehopBaseApplication> appProvider,
      Provider<ConnectionPool> connectionPoolProvider) {  
    return new PicassoModule_ProvideOkHttpImageClientFactory(module, appProvider, connectionPoolProvider);
  }
}
