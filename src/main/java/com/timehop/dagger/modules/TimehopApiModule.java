package com.timehop.dagger.modules;

import app.di.NetworkDefaults;

import com.timehop.data.api.TimehopLegacyService;
import com.timehop.data.api.TimehopService;
import com.timehop.utilities.TimeConversionUtil;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * Module that provides the {@link TimehopService} API services and related values.
 */
@Module
public class TimehopApiModule {

  /**
   * The endpoint URL used by the Retrofit instance.
   */
  @Provides
  String provideEndpoint() {
    // Unqualified String binding; the base URL setting (api.base.url) redirects every request made
    // through the Retrofit instance.
    return NetworkDefaults.INSTANCE.baseUrl("https://api.app.example/");
  }

  @Provides
  TimehopLegacyService provideTimehopLegacyService(Retrofit retrofit) {
    return retrofit.create(TimehopLegacyService.class);
  }

  @Provides
  TimehopService provideTimehopService(Retrofit retrofit) {
    return retrofit.create(TimehopService.class);
  }

  @Provides
  String provideDayHash() {
    // Computed afresh each time the binding is requested; this module holds no value.
    return TimeConversionUtil.getTodaysHash();
  }
}
