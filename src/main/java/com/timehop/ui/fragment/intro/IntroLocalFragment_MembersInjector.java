/*
 * Fills an IntroLocalFragment's dataStore and timehopService fields from two providers given at
 * construction; create is a static shorthand for the constructor. Each injectMembers call asks
 * both providers again, so whether the fragment gets a shared or a fresh object depends on how
 * those providers are bound.
 */
package com.timehop.ui.fragment.intro;

import com.timehop.data.api.TimehopService;
import com.timehop.data.dao.ContentSourceDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroLocalFragment_MembersInjector
    implements MembersInjector<IntroLocalFragment> {
  private final Provider<ContentSourceDataStore> dataStoreProvider;

  private final Provider<TimehopService> timehopServiceProvider;

  public IntroLocalFragment_MembersInjector(
      Provider<ContentSourceDataStore> dataStoreProvider,
      Provider<TimehopService> timehopServiceProvider) {
    // The asserts run only when assertions are enabled at runtime; otherwise a null provider is
    // stored and fails later with a NullPointerException when injectMembers calls get on it.
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert timehopServiceProvider != null;
    this.timehopServiceProvider = timehopServiceProvider;
  }

  public static MembersInjector<IntroLocalFragment> create(
      Provider<ContentSourceDataStore> dataStoreProvider,
      Provider<TimehopService> timehopServiceProvider) {
    return new IntroLocalFragment_MembersInjector(dataStoreProvider, timehopServiceProvider);
  }

  @Override
  public void injectMembers(IntroLocalFragment instance) {
    // A null target is rejected with a descriptive message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataStore = dataStoreProvider.get();
    instance.timehopService = timehopServiceProvider.get();
  }
}
