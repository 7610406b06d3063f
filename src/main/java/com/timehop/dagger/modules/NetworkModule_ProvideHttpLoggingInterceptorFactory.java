/*
 * Builds the OkHttp HttpLoggingInterceptor. get asks loggerProvider for the Logger and
 * levelProvider for the Level, then passes both to NetworkModule.provideHttpLoggingInterceptor.
 */
package com.timehop.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;
  /**
   * Both providers are called on every get, not once at construction.
   */
  private final Provider<HttpLoggingInterceptor.Logger> loggerProvider;
  private final Provider<HttpLoggingInterceptor.Level> levelProvider;

  /**
   * Each assert runs only when assertions are enabled (java -ea); otherwise a null provider is
   * stored and fails later in get.
   */
  public NetworkModule_ProvideHttpLoggingInterceptorFactory(NetworkModule module, Provider<HttpLoggingInterceptor.Logger> loggerProvider, Provider<HttpLoggingInterceptor.Level> levelProvider) {
    assert module != null;
    this.module = module;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert levelProvider != null;
    this.levelProvider = levelProvider;
  }

  @Override 
  public HttpLoggingInterceptor get() {
    // Java evaluates arguments left to right, so the logger is fetched before the level; an
    // exception from loggerProvider means levelProvider is never asked.
    return Preconditions.checkNotNull(
        module.provideHttpLoggingInterceptor(loggerProvider.get(), levelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(NetworkModule module, Provider<HttpLoggingInterceptor.Logger> loggerProvider, Provider<HttpLoggingInterceptor.Level> levelProvider) {
    return new NetworkModule_ProvideHttpLoggingInterceptorFactory(module, loggerProvider, levelProvider);
  }
}
