/*
 * Supplies the stats service by passing the shared client and the call adapter factory to the
 * module. A null result throws NullPointerException.
 */
package com.timehop.dagger.modules;

import com.timehop.stathat.StatHatService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;

public final class BaseApiModule_ProvideStatHatServiceFactory implements Factory<StatHatService> {
  private final BaseApiModule module;
  private final Provider<OkHttpClient> clientProvider;
  /**
   * The same call adapter binding the API Retrofit instances use.
   */
  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  public BaseApiModule_ProvideStatHatServiceFactory(BaseApiModule module, Provider<OkHttpClient> clientProvider, Provider<CallAdapter.Factory> callAdapterFactoryProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
  }

  @Override
  public StatHatService get() {
    // Each get builds a new Retrofit and a new service proxy from the providers' current values.
    return Preconditions.checkNotNull(module.provideStatHatService(clientProvider.get(), callAdapterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StatHatService> create(BaseApiModule module, Provider<OkHttpClient> clientProvider, Provider<CallAdapter.Factory> callAdapterFactoryProvider) {
    return new BaseApiModule_ProvideStatHatServiceFactory(module, clientProvider, callAdapterFactoryProvider);
  }
}
