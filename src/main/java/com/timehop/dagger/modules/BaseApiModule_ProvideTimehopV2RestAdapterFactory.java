/*
 * Builds the V2 Retrofit by taking one value from each of seven providers and passing them to
 * provideTimehopV2RestAdapter. The module builds the derived OkHttp client and the Retrofit. This
 * class holds the providers unresolved until get and throws NullPointerException if the result is
 * null.
 */
package com.timehop.dagger.modules;

import com.timehop.data.api.TimehopRequestInterceptor;
import com.timehop.data.api.TimehopV2ContentInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Authenticator;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class BaseApiModule_ProvideTimehopV2RestAdapterFactory implements Factory<Retrofit> {
  private final BaseApiModule module;
  /**
   * Becomes the V2 Retrofit's base URL; which string binding supplies it is decided by whoever
   * calls create.
   */
  private final Provider<String> endpointProvider;
  private final Provider<Converter.Factory> converterProvider;
  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;
  /**
   * Passed fourth, matching provideTimehopV2RestAdapter's order; provideRestAdapter takes the
   * authenticator sixth.
   */
  private final Provider<Authenticator> authenticatorProvider;
  private final Provider<TimehopRequestInterceptor> requestInterceptorProvider;
  private final Provider<TimehopV2ContentInterceptor> contentInterceptorProvider;
  private final Provider<OkHttpClient> clientProvider;

  public BaseApiModule_ProvideTimehopV2RestAdapterFactory(BaseApiModule module, Provider<String> endpointProvider, Provider<Converter.Factory> converterProvider, Provider<CallAdapter.Factory> callAdapterFactoryProvider, Provider<Authenticator> authenticatorProvider, Provider<TimehopRequestInterceptor> requestInterceptorProvider, Provider<TimehopV2ContentInterceptor> contentInterceptorProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.endpointProvider = endpointProvider;
    this.converterProvider = converterProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.contentInterceptorProvider = contentInterceptorProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Every get resolves all providers and builds a fresh client and Retrofit, so one instance is
    // shared only if something above this factory keeps it.
    return Preconditions.checkNotNull(module.provideTimehopV2RestAdapter(endpointProvider.get(), converterProvider.get(), callAdapterFactoryProvider.get(), authenticatorProvider.get(), requestInterceptorProvider.get(), contentInterceptorProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry that only calls the constructor, with no checks on its arguments.
   */
  public static Factory<Retrofit> create(BaseApiModule module, Provider<String> endpointProvider, Provider<Converter.Factory> converterProvider, Provider<CallAdapter.Factory> callAdapterFactoryProvider, Provider<Authenticator> authenticatorProvider, Provider<TimehopRequestInterceptor> requestInterceptorProvider, Provider<TimehopV2ContentInterceptor> contentInterceptorProvider, Provider<OkHttpClient> clientProvider) {
    return new BaseApiModule_ProvideTimehopV2RestAdapterFactory(module, endpointProvider, converterProvider, callAdapterFactoryProvider, authenticatorProvider, requestInterceptorProvider, contentInterceptorProvider, clientProvider);
  }
}
