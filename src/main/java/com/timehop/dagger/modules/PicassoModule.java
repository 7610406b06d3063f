/*
 * Builds the image-loading stack for injection: one shared OkHttpClient with a disk cache, one
 * thread pool sized to device memory, one memory cache and a debug-indicator preference, which two
 * Picasso builders combine. The default Picasso is rebuilt on every injection and wraps the shared
 * client with an extra network interceptor. The named remote-asset Picasso is built once and uses
 * the client unchanged. Both Picasso instances share the same memory cache and executor.
 */
package com.timehop.dagger.modules;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.squareup.picasso.LruCache;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import com.timehop.TimehopBaseApplication;
import com.timehop.data.api.TimehopRequestInterceptor;
import com.timehop.data.preferences.BooleanPreference;
import com.timehop.data.preferences.Property;
import com.timehop.network.PicassoCacheInterceptor;
import com.timehop.utilities.PicassoVideoFrameRequestHandler;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import timber.log.Timber;

@Module
public class PicassoModule {
  @Provides @Singleton
  OkHttpClient provideOkHttpImageClient(TimehopBaseApplication app, ConnectionPool connectionPool) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder()
        .connectionPool(connectionPool);

    builder.addNetworkInterceptor(new TimehopRequestInterceptor(app));

    try {
      // The disk cache is capped at 1024 * 1024 * 40 = 41,943,040 bytes; if getExternalCacheDir()
      // returns null, java.io.File treats asset_cache as a relative path.
      File cacheDir = new File(app.getExternalCacheDir(), "asset_cache");
      //noinspection ConstantConditions
      builder.cache(new okhttp3.Cache(cacheDir, 1024 * 1024 * 40));
    }
    catch (Exception e) {
      // The failure is only logged, so the client is still built, just without a disk cache.
      Timber.e(e, "Unable to install asset cache.");
    }

    return builder.build();
  }

  @Provides @Singleton ExecutorService providePicassoExecutorService(TimehopBaseApplication app) {
    ActivityManager activityManager =
        (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
    // getMemoryClass() is in megabytes, so the cutoff is 96 MB: a 64 MB class gets two threads, a
    // 128 MB class gets three.
    boolean isLowMemory = activityManager.getMemoryClass() < 24 * 4;
    // Picasso's own pool runs three downloads at once; a low-memory device gets two.
    return Executors.newFixedThreadPool(isLowMemory ? 2 : 3);
  }

  /**
   * Not scoped, so each injection builds a new Picasso around a new derived client.
   */
  @Provides Picasso providePicasso(
    TimehopBaseApplication application,
    OkHttpClient client,
    com.squareup.picasso.Cache memCache,
    Property<Boolean> picassoIndicators,
    ExecutorService executorService
    ) {
    // newBuilder() keeps the shared client's pool, cache and interceptors and adds
    // PicassoCacheInterceptor to this copy only; RGB_565 uses two bytes per pixel and drops alpha.
    Picasso pablo = new Picasso.Builder(application)
        .indicatorsEnabled(picassoIndicators.get())
        .defaultBitmapConfig(Bitmap.Config.RGB_565)
        .downloader(new OkHttp3Downloader(client.newBuilder()
          .addNetworkInterceptor(new PicassoCacheInterceptor())
          .build())
        )
        .memoryCache(memCache)
        .executor(executorService)
        .addRequestHandler(new PicassoVideoFrameRequestHandler())
        .listener((picasso, uri, e) -> Timber.e(e, "Failed to load image: %s", uri))
        .build();
    // Makes this the instance returned by the static Picasso accessor. Picasso accepts this only
    // once per process and throws IllegalStateException on a later call, so instances built
    // afterwards keep the first one as the static instance.
    try {
      Picasso.setSingletonInstance(pablo);
    } catch (IllegalStateException e) {
      Timber.d("Picasso singleton instance already set.");
    }
    return pablo;
  }

  /**
   * Built once per component; it keeps ARGB_8888 (four bytes per pixel, with alpha), uses the
   * client without the extra interceptor, and has no video-frame handler, no failure listener and
   * no static registration.
   */
  @Provides @Singleton @Named("remote_asset_picasso") Picasso provideRemoteAssetPicasso(
    TimehopBaseApplication application,
    OkHttpClient client,
    com.squareup.picasso.Cache memCache,
    Property<Boolean> picassoIndicators,
    ExecutorService executorService
    ) {
    // The indicator flag is read only at build time, so a later preference change does not reach
    // this instance.
    return new Picasso.Builder(application)
        .indicatorsEnabled(picassoIndicators.get())
        .memoryCache(memCache)
        .defaultBitmapConfig(Bitmap.Config.ARGB_8888)
        .downloader(new OkHttp3Downloader(client))
        .executor(executorService)
        .build();
  }

  /**
   * Unscoped: each injection wraps the picasso_indicators key in a new BooleanPreference.
   */
  @Provides Property<Boolean> providePicassoIndicatorsProperty(
    SharedPreferences prefs) {
    return new BooleanPreference(prefs, "picasso_indicators");
  }

  @Provides @Singleton
  com.squareup.picasso.Cache providesLruCache(TimehopBaseApplication application) {
    return new LruCache(application);
  }
}
