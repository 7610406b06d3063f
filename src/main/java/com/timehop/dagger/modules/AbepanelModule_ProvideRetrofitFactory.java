/*
 * Dagger factory for the Retrofit built by AbepanelModule.provideRetrofit. It holds one provider
 * per argument plus the module instance. On each get it pulls the HTTP client, converter factory,
 * call adapter factory and endpoint in that order and passes them to the module, which builds a
 * new Retrofit on every call.
 */
package com.timehop.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class AbepanelModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final AbepanelModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Converter.Factory> converterProvider;
  private final Provider<CallAdapter.Factory> callAdapterProvider;
  private final Provider<String> endpointProvider;

  public AbepanelModule_ProvideRetrofitFactory(AbepanelModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> converterProvider, Provider<CallAdapter.Factory> callAdapterProvider, Provider<String> endpointProvider) {  
    // The asserts take effect only with assertions enabled; otherwise a null provider is kept and
    // fails at the first get.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert converterProvider != null;
    this.converterProvider = converterProvider;
    assert callAdapterProvider != null;
    this.callAdapterProvider = callAdapterProvider;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public Retrofit get() {  
    return Preconditions.checkNotNull(
        module.provideRetrofit(okHttpClientProvider.get(), converterProvider.get(), callAdapterProvider.get(), endpointProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(AbepanelModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> converterProvider, Provider<CallAdapter.Factory> callAdapterProvider, Provider<String> endpointProvider) {  
    return new AbepanelModule_ProvideRetrofitFactory(module, okHttpClientProvider, converterProvider, callAdapterProvider, endpointProvider);
  }
}
