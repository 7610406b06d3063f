package com.timehop.data.api;

import app.di.NetworkDefaults;

import com.google.gson.Gson;

import javax.inject.Inject;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class TimehopClient {

    public static final String ENDPOINT = "https://api.timehop.com/api/v1";

    private final RequestInterceptor mRequestInterceptor;
    private final Gson mGson;

    @Inject
    public TimehopClient(Gson gson, @TimehopLegacy RequestInterceptor requestInterceptor) {
        mGson = gson;
        mRequestInterceptor = requestInterceptor;
    }

    public TimehopLegacyService getApi() {
        // Each call builds a new adapter and service instance. Request and response logging is
        // turned off so headers and bodies are not written to the log.
        RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder()
                .setEndpoint(NetworkDefaults.INSTANCE.baseUrl(ENDPOINT))
                .setConverter(new GsonConverter(mGson))
                .setRequestInterceptor(mRequestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.NONE);

        return restAdapterBuilder.build().create(TimehopLegacyService.class);
    }

}
