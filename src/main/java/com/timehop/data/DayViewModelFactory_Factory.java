/*
 * Dagger factory for DayViewModelFactory: get() asks its three providers for values and constructs
 * a new DayViewModelFactory on every call. DayViewModelFactory creates its dayList in its
 * constructor, so models made by factories from two separate get() calls do not share that list.
 */
package com.timehop.data;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DayViewModelFactory_Factory implements Factory<DayViewModelFactory> {
  public final Provider<Application> applicationProvider;

  public final Provider<TimehopMemoryRepository> repositoryProvider;

  public final Provider<CoreViewModelFactory> coreViewModelFactoryProvider;

  public DayViewModelFactory_Factory(
      Provider<Application> applicationProvider,
      Provider<TimehopMemoryRepository> repositoryProvider,
      Provider<CoreViewModelFactory> coreViewModelFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.coreViewModelFactoryProvider = coreViewModelFactoryProvider;
  }

  @Override
  public DayViewModelFactory get() {
    return new DayViewModelFactory(applicationProvider.get(), repositoryProvider.get(), coreViewModelFactoryProvider.get());
  }

  public static DayViewModelFactory_Factory create(
      Provider<Application> applicationProvider,
      Provider<TimehopMemoryRepository> repositoryProvider,
      Provider<CoreViewModelFactory> coreViewModelFactoryProvider) {
    // The providers are stored as given and resolved only later, inside get().
    return new DayViewModelFactory_Factory(applicationProvider, repositoryProvider, coreViewModelFactoryProvider);
  }

  public static DayViewModelFactory newInstance(
      Application application,
      TimehopMemoryRepository repository,
      CoreViewModelFactory coreViewModelFactory) {
    // This path needs ready values and bypasses the providers entirely.
    return new DayViewModelFactory(application, repository, coreViewModelFactory);
  }
}
