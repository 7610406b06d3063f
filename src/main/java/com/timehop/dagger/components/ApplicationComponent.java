package com.timehop.dagger.components;

import android.content.SharedPreferences;

import com.timehop.TimehopBaseApplication;
import com.timehop.data.preferences.Property;
import com.timehop.room.AppDatabase;
import com.timehop.session.DayManager;
import com.timehop.session.FacebookSessionManager;

import core.feature.service.AppService;

import dagger.android.DispatchingAndroidInjector;

import h.v;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Application-level entry points; each accessor hands out one dependency held by this graph.
 */
public interface ApplicationComponent {

  DispatchingAndroidInjector<Object> getAndroidInjector();

  AppService getAppService();

  DayManager getDayManager();

  FacebookSessionManager getFacebookSessionManager();

  Property<String> getStringProperty();

  SharedPreferences getSharedPreferences();

  v getHttpClient();

  HttpLoggingInterceptor getHttpLoggingInterceptor();

  AppDatabase getAppDatabase();

  /**
   * Seeds the graph with the running application and a user id, then builds it.
   */
  interface Builder {
    Builder setApplication(TimehopBaseApplication application);

    Builder setUserId(long userId);

    ApplicationComponent build();
  }
}
