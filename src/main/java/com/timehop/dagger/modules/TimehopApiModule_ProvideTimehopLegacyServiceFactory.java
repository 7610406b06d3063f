/*
 * Dagger factory that yields a TimehopLegacyService on each get() by taking a Retrofit from its
 * provider and handing it to the module's provider method. The static create() builds the factory
 * from the same two dependencies.
 */
package com.timehop.dagger.modules;

import com.timehop.data.api.TimehopLegacyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TimehopApiModule_ProvideTimehopLegacyServiceFactory
    implements Factory<TimehopLegacyService> {
  private final TimehopApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public TimehopApiModule_ProvideTimehopLegacyServiceFactory(
      TimehopApiModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null argument is stored
    // without a check.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TimehopLegacyService get() {
    // Nothing is cached here, so each get() asks the module again. A null result throws, because
    // the binding is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideTimehopLegacyService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimehopLegacyService> create(
      TimehopApiModule module, Provider<Retrofit> retrofitProvider) {
    return new TimehopApiModule_ProvideTimehopLegacyServiceFactory(module, retrofitProvider);
  }
}
