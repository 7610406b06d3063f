/*
 * Builds the network pieces the factories ask for. The converter, the call adapter, both
 * interceptors and the authenticator all feed restAdapter, which derives a per-API OkHttp client
 * from the shared one and wraps it in Retrofit. The stats service gets the shared client without
 * those additions.
 */
package com.timehop.dagger.modules;

import app.di.NetworkDefaults;

import com.google.gson.Gson;
import com.timehop.TimehopBaseApplication;
import com.timehop.data.api.TimehopRequestInterceptor;
import com.timehop.data.api.TimehopV2ContentInterceptor;
import com.timehop.stathat.StatHatService;
import com.timehop.utilities.SessionHelper;

import dagger.Module;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The 3.x API's Retrofit setups: the V2 and the legacy adapter share the Gson converter, the
 * RxJava 1 call adapter, the request and content interceptors and the authenticator, which signs
 * the user out when the server refuses the session. The endpoints follow the app's base URL
 * setting ({@link NetworkDefaults}).
 */
@Module
public class BaseApiModule {

  Converter.Factory provideConverter(Gson gson) {
    return GsonConverterFactory.create(gson);
  }

  CallAdapter.Factory provideRxJavaCallAdapter() {
    return RxJavaCallAdapterFactory.create();
  }

  /**
   * The default passed to NetworkDefaults ends in a slash, which Retrofit requires of a base URL.
   */
  String provideLegacyEndpoint() {
    return NetworkDefaults.INSTANCE.baseUrl("https://api.app.example/");
  }

  TimehopRequestInterceptor timehopRequestInterceptor(TimehopBaseApplication app) {
    return new TimehopRequestInterceptor(app);
  }

  TimehopV2ContentInterceptor timehopV2ContentInterceptor() {
    return new TimehopV2ContentInterceptor();
  }

  /** A 401 means the session is gone: the user is signed out and the request is not retried. */
  Authenticator provideAuthenticator(SessionHelper sessionHelper) {
    return (route, response) -> {
      sessionHelper.signOut(false);
      // Returning null makes OkHttp stop and hand the 401 response back to the caller.
      return null;
    };
  }

  /**
   * Same setup as provideRestAdapter with the parameters in another order; the factories pass
   * their arguments in that order.
   */
  Retrofit provideTimehopV2RestAdapter(String endpoint, Converter.Factory converter,
      CallAdapter.Factory callAdapterFactory, Authenticator authenticator,
      TimehopRequestInterceptor requestInterceptor, TimehopV2ContentInterceptor contentInterceptor,
      OkHttpClient client) {
    return restAdapter(endpoint, converter, callAdapterFactory, requestInterceptor,
        contentInterceptor, authenticator, client);
  }

  /**
   * Which endpoint string arrives here is chosen by the binding that feeds the factory, not by
   * this module.
   */
  Retrofit provideRestAdapter(String endpoint, Converter.Factory converter,
      CallAdapter.Factory callAdapterFactory, TimehopRequestInterceptor requestInterceptor,
      TimehopV2ContentInterceptor contentInterceptor, Authenticator authenticator,
      OkHttpClient client) {
    return restAdapter(endpoint, converter, callAdapterFactory, requestInterceptor,
        contentInterceptor, authenticator, client);
  }

  /**
   * Uses the shared client without the interceptors or the authenticator, and registers no
   * converter, so only Retrofit's built-in converters apply to this service.
   */
  StatHatService provideStatHatService(OkHttpClient client, CallAdapter.Factory callAdapterFactory) {
    return new Retrofit.Builder()
        .client(client)
        .baseUrl(NetworkDefaults.INSTANCE.baseUrl("https://stats.service.example/"))
        .addCallAdapterFactory(callAdapterFactory)
        .build()
        .create(StatHatService.class);
  }

  private static Retrofit restAdapter(String endpoint, Converter.Factory converter,
      CallAdapter.Factory callAdapterFactory, TimehopRequestInterceptor requestInterceptor,
      TimehopV2ContentInterceptor contentInterceptor, Authenticator authenticator,
      OkHttpClient client) {
    // newBuilder leaves the shared client unchanged while sharing its connection pool and
    // dispatcher. Interceptors run in the order added, so the request interceptor sees each call
    // before the content interceptor. This authenticator replaces any the shared client had.
    OkHttpClient apiClient = client.newBuilder()
        .addInterceptor(requestInterceptor)
        .addInterceptor(contentInterceptor)
        .authenticator(authenticator)
        .build();
    // Retrofit rejects a base URL whose path does not end in a slash, so endpoint must keep its
    // trailing slash.
    return new Retrofit.Builder()
        .client(apiClient)
        .baseUrl(endpoint)
        .addConverterFactory(converter)
        .addCallAdapterFactory(callAdapterFactory)
        .build();
  }
}
