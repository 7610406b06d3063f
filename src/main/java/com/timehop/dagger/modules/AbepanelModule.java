/*
 * Builds the chain that reaches the panel API: an endpoint string, then a Retrofit wired with the
 * supplied HTTP client, converter and call adapter, then an AbepanelService generated from that
 * Retrofit.
 */
package com.timehop.dagger.modules;

import app.di.NetworkDefaults;

import com.timehop.data.api.AbepanelService;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class AbepanelModule {

  String provideEndpoint() {
    return NetworkDefaults.INSTANCE.baseUrl("https://panel.service.example/");
  }

  Retrofit provideRetrofit(final OkHttpClient okHttpClient, final Converter.Factory converter,
      final CallAdapter.Factory callAdapterFactory, String endpoint) {
    // Retrofit's baseUrl rejects a URL whose path does not end in a slash, so the endpoint must
    // keep its trailing slash. A new Retrofit is built on every call.
    return new Retrofit.Builder()
        .client(okHttpClient)
        .addConverterFactory(converter)
        .addCallAdapterFactory(callAdapterFactory)
        .baseUrl(endpoint)
        .build();
  }

  AbepanelService provideAbepanelService(final Retrofit retrofit) {
    return retrofit.create(AbepanelService.class);
  }
}
