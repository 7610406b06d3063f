/*
 * Dagger factory that yields a TimehopService on each get() by passing a Retrofit from its
 * provider to the module's provider method. The static create() wraps the module and provider in a
 * new factory.
 */
package com.timehop.dagger.modules;

import com.timehop.data.api.TimehopService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TimehopApiModule_ProvideTimehopServiceFactory
    implements Factory<TimehopService> {
  private final TimehopApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public TimehopApiModule_ProvideTimehopServiceFactory(
      TimehopApiModule module, Provider<Retrofit> retrofitProvider) {
    // Checked only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TimehopService get() {
    // Each call asks the module again. A null from the module throws instead of being injected.
    return Preconditions.checkNotNull(
        module.provideTimehopService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimehopService> create(
      TimehopApiModule module, Provider<Retrofit> retrofitProvider) {
    return new TimehopApiModule_ProvideTimehopServiceFactory(module, retrofitProvider);
  }
}
