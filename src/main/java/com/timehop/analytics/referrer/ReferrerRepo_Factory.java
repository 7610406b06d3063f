/*
 * Builds ReferrerRepo instances for Dagger. get pulls the application and executor service from
 * their providers on each call and passes them to newInstance, which calls the constructor, so
 * every call yields a new repository with its own referrer LiveData.
 */
package com.timehop.analytics.referrer;

import android.app.Application;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class ReferrerRepo_Factory implements Factory<ReferrerRepo> {
  private final Provider<Application> appProvider;

  private final Provider<ExecutorService> executorsProvider;

  public ReferrerRepo_Factory(
      Provider<Application> appProvider, Provider<ExecutorService> executorsProvider) {
    this.appProvider = appProvider;
    this.executorsProvider = executorsProvider;
  }

  @Override
  public ReferrerRepo get() {
    return newInstance(appProvider.get(), executorsProvider.get());
  }

  public static ReferrerRepo_Factory create(
      Provider<Application> appProvider, Provider<ExecutorService> executorsProvider) {
    return new ReferrerRepo_Factory(appProvider, executorsProvider);
  }

  public static ReferrerRepo newInstance(
      Application app, ExecutorService executors) {
    return new ReferrerRepo(app, executors);
  }
}
