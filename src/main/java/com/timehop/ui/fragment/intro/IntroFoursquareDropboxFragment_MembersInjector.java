/*
 * Builds an injector from two providers, either through the constructor or through the equal
 * static create. injectMembers then reads the providers to set the fragment's two fields. Whether
 * each get returns a shared object or a new one is left to the provider.
 */
package com.timehop.ui.fragment.intro;

import com.timehop.data.api.TimehopService;
import com.timehop.data.dao.ContentSourceDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Fills IntroFoursquareDropboxFragment's timehopService and connectedSources from their providers on each call. */
public final class IntroFoursquareDropboxFragment_MembersInjector
    implements MembersInjector<IntroFoursquareDropboxFragment> {
  private final Provider<TimehopService> timehopServiceProvider;

  private final Provider<ContentSourceDataStore> connectedSourcesProvider;

  public IntroFoursquareDropboxFragment_MembersInjector(
      Provider<TimehopService> timehopServiceProvider,
      Provider<ContentSourceDataStore> connectedSourcesProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // only found later, as a NullPointerException inside injectMembers.
    assert timehopServiceProvider != null;
    this.timehopServiceProvider = timehopServiceProvider;
    assert connectedSourcesProvider != null;
    this.connectedSourcesProvider = connectedSourcesProvider;
  }

  public static MembersInjector<IntroFoursquareDropboxFragment> create(
      Provider<TimehopService> timehopServiceProvider,
      Provider<ContentSourceDataStore> connectedSourcesProvider) {
    return new IntroFoursquareDropboxFragment_MembersInjector(timehopServiceProvider, connectedSourcesProvider);
  }

  @Override
  public void injectMembers(IntroFoursquareDropboxFragment instance) {
    // A null fragment fails here with a message naming the cause, before either provider is asked
    // for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are set in order. If the first provider throws, neither field is set; if the
    // second throws, timehopService is already set.
    instance.timehopService = timehopServiceProvider.get();
    instance.connectedSources = connectedSourcesProvider.get();
  }
}
