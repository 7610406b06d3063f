/*
 * Builds the HTTP client from parts that each method returns. A Timber log sink tagged "OkHttp"
 * and a level feed the logging interceptor, which is wrapped in a one-element interceptor list.
 * provideOkHttpClient joins that list, a connection pool and a disk cache into one client.
 */
package com.timehop.dagger.modules;

import com.timehop.TimehopBaseApplication;

import dagger.Module;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

/**
 * The 3.x graph's HTTP client: one connection pool, a disk cache in the app's cache directory and
 * the logging interceptor as its network interceptor.
 */
@Module
public class NetworkModule {
  /**
   * 50 × 1024 × 1024 = 52,428,800 bytes, the cap on the "http" cache directory under the app's
   * cache dir.
   */
  static final int DISK_CACHE_SIZE = 50 * 1024 * 1024;

  ConnectionPool provideConnectionPool() {
    // Keeps at most 5 idle connections and evicts each one after 5 minutes of idleness.
    return new ConnectionPool(5, 5, TimeUnit.MINUTES);
  }

  HttpLoggingInterceptor.Logger provideLog() {
    return message -> Timber.tag("OkHttp").d(message);
  }

  HttpLoggingInterceptor.Level provideLogLevel() {
    // BASIC logs only the request and response lines, with no headers or bodies.
    return HttpLoggingInterceptor.Level.BASIC;
  }

  HttpLoggingInterceptor provideHttpLoggingInterceptor(HttpLoggingInterceptor.Logger logger,
      HttpLoggingInterceptor.Level level) {
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(logger);
    interceptor.setLevel(level);
    return interceptor;
  }

  List<Interceptor> provideNetworkInterceptors(HttpLoggingInterceptor loggingInterceptor) {
    return Collections.singletonList(loggingInterceptor);
  }

  OkHttpClient provideOkHttpClient(TimehopBaseApplication app, List<Interceptor> networkInterceptors,
      ConnectionPool connectionPool) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder()
        .connectionPool(connectionPool)
        .cache(new Cache(new File(app.getCacheDir(), "http"), DISK_CACHE_SIZE));
    // These are network interceptors, so the logger sees requests as sent on the wire, redirects
    // included, and not answers served from the cache.
    builder.networkInterceptors().addAll(networkInterceptors);
    return builder.build();
  }
}
