/*
 * Wraps PicassoModule.providePicasso as a Dagger Factory. It holds the module and one provider for
 * each of the five arguments. On each get() it draws every argument fresh and hands them to the
 * module, which builds a Picasso and tries to make it the static instance.
 */
package com.timehop.dagger.modules;

import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;
import java.util.concurrent.ExecutorService;
import com.timehop.TimehopBaseApplication;
import com.timehop.data.preferences.Property;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PicassoModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final PicassoModule module;
  private final Provider<TimehopBaseApplication> appProvider;
  private final Provider<OkHttpClient> clientProvider;
  /**
   * Cache here is Picasso's memory-cache interface, imported directly; it is not the OkHttp disk
   * cache.
   */
  private final Provider<Cache> memCacheProvider;
  private final Provider<Property<Boolean>> picassoIndicatorsProvider;
  private final Provider<ExecutorService> executorServiceProvider;

  /**
   * Arguments are stored unchanged; the asserts guard against nulls only when assertions are
   * enabled.
   */
  public PicassoModule_ProvidePicassoFactory(
      PicassoModule module,
      Provider<TimehopBaseApplication> appProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Cache> memCacheProvider,
      Provider<Property<Boolean>> picassoIndicatorsProvider,
      Provider<ExecutorService> executorServiceProvider) {  assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert memCacheProvider != null;
    this.memCacheProvider = memCacheProvider;
    assert picassoIndicatorsProvider != null;
    this.picassoIndicatorsProvider = picassoIndicatorsProvider;
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
  }

  /**
   * Provider order matches the module method's parameter order: app, client, memory cache,
   * indicator property, executor. Swapping two of them would pass the wrong value, or fail to
   * compile where the types differ. Nothing is cached here, so every call produces a new Picasso;
   * a null result raises NullPointerException.
   */
  @Override
  public Picasso get() {  
    return Preconditions.checkNotNull(
        module.providePicasso(appProvider.get(), clientProvider.get(), memCacheProvider.get(), picassoIndicatorsProvider.get(), executorServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand taking the same arguments in the same order as the constructor.
   */
  public static Factory<Picasso> create(
      PicassoModule module,
      Provider<TimehopBaseApplication> appProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Cache> memCacheProvider,
      Provider<Property<Boolean>> picassoIndicatorsProvider,
      Provider<ExecutorService> executorServiceProvider) {  
    return new PicassoModule_ProvidePicassoFactory(module, appProvider, clientProvider, memCacheProvider, picassoIndicatorsProvider, executorServiceProvider);
  }
}
