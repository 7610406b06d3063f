/*
 * Builds IssueClient instances for Dagger by holding one javax.inject.Provider per constructor
 * argument and resolving them each time get() is called. The constructor and the static create
 * method only store the thirteen providers, and no dependency is resolved before get(). Every
 * get() returns a new IssueClient, so whether its collaborators are shared across calls depends on
 * how each provider is scoped. Argument order must match the IssueClient constructor exactly,
 * because several parameters share a type.
 */
package com.timehop.data.api;

import com.squareup.picasso.Picasso;
import com.timehop.TimehopBaseApplication;
import com.timehop.cache.IssueCacheHelper;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.preferences.Property;
import com.timehop.utilities.AdvertisingIdHelper;
import com.timehop.utilities.MediaStoreReader;
import com.timehop.utilities.SmsReader;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class IssueClient_Factory implements Factory<IssueClient> {
  private final Provider<MediaStoreReader> mediaStoreReaderProvider;

  private final Provider<IssueCacheHelper> cacheHelperProvider;

  private final Provider<Property<Boolean>> forceRefreshPropertyProvider;

  private final Provider<TimehopService> timehopServiceProvider;

  private final Provider<ContentSourceDataStore> contentSourceDataStoreProvider;

  /**
   * Unlike the other twelve, this provider is handed to IssueClient unresolved in get().
   * IssueClient therefore receives the Provider itself and reads the id string only when it calls
   * get() on it.
   */
  private final Provider<String> issueIdProvider;

  private final Provider<SmsReader> smsReaderProvider;

  private final Provider<ContentStatClient> contentStatClientProvider;

  private final Provider<Picasso> imageLoaderProvider;

  private final Provider<TimehopBaseApplication> applicationProvider;

  private final Provider<AdvertisingIdHelper> advertisingIdHelperProvider;

  /**
   * The io and computational schedulers have the same type, Provider<Scheduler>. Only their
   * position in the constructor and in get() keeps them apart, so swapping them still compiles.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> computationalSchedulerProvider;

  public IssueClient_Factory(
      Provider<MediaStoreReader> mediaStoreReaderProvider,
      Provider<IssueCacheHelper> cacheHelperProvider,
      Provider<Property<Boolean>> forceRefreshPropertyProvider,
      Provider<TimehopService> timehopServiceProvider,
      Provider<ContentSourceDataStore> contentSourceDataStoreProvider,
      Provider<String> issueIdProvider,
      Provider<SmsReader> smsReaderProvider,
      Provider<ContentStatClient> contentStatClientProvider,
      Provider<Picasso> imageLoaderProvider,
      Provider<TimehopBaseApplication> applicationProvider,
      Provider<AdvertisingIdHelper> advertisingIdHelperProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> computationalSchedulerProvider) {
    // These assert statements run only when assertions are enabled. Otherwise a null provider is
    // stored silently. For every provider except issueIdProvider, that null then causes a
    // NullPointerException when get() dereferences it.
    assert mediaStoreReaderProvider != null;
    this.mediaStoreReaderProvider = mediaStoreReaderProvider;
    assert cacheHelperProvider != null;
    this.cacheHelperProvider = cacheHelperProvider;
    assert forceRefreshPropertyProvider != null;
    this.forceRefreshPropertyProvider = forceRefreshPropertyProvider;
    assert timehopServiceProvider != null;
    this.timehopServiceProvider = timehopServiceProvider;
    assert contentSourceDataStoreProvider != null;
    this.contentSourceDataStoreProvider = contentSourceDataStoreProvider;
    assert issueIdProvider != null;
    this.issueIdProvider = issueIdProvider;
    assert smsReaderProvider != null;
    this.smsReaderProvider = smsReaderProvider;
    assert contentStatClientProvider != null;
    this.contentStatClientProvider = contentStatClientProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert advertisingIdHelperProvider != null;
    this.advertisingIdHelperProvider = advertisingIdHelperProvider;
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
    assert computationalSchedulerProvider != null;
    this.computationalSchedulerProvider = computationalSchedulerProvider;
  }

  @Override
  public IssueClient get() {
    // Java evaluates the arguments left to right before the constructor runs, so an exception from
    // any provider stops the build and no IssueClient is returned.
    return new IssueClient(
        mediaStoreReaderProvider.get(),
        cacheHelperProvider.get(),
        forceRefreshPropertyProvider.get(),
        timehopServiceProvider.get(),
        contentSourceDataStoreProvider.get(),
        issueIdProvider,
        smsReaderProvider.get(),
        contentStatClientProvider.get(),
        imageLoaderProvider.get(),
        applicationProvider.get(),
        advertisingIdHelperProvider.get(),
        ioSchedulerProvider.get(),
        computationalSchedulerProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor. It returns the instance typed as
   * Factory<IssueClient>, so callers depend only on the interface.
   */
  public static Factory<IssueClient> create(
      Provider<MediaStoreReader> mediaStoreReaderProvider,
      Provider<IssueCacheHelper> cacheHelperProvider,
      Provider<Property<Boolean>> forceRefreshPropertyProvider,
      Provider<TimehopService> timehopServiceProvider,
      Provider<ContentSourceDataStore> contentSourceDataStoreProvider,
      Provider<String> issueIdProvider,
      Provider<SmsReader> smsReaderProvider,
      Provider<ContentStatClient> contentStatClientProvider,
      Provider<Picasso> imageLoaderProvider,
      Provider<TimehopBaseApplication> applicationProvider,
      Provider<AdvertisingIdHelper> advertisingIdHelperProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> computationalSchedulerProvider) {
    return new IssueClient_Factory(
        mediaStoreReaderProvider,
        cacheHelperProvider,
        forceRefreshPropertyProvider,
        timehopServiceProvider,
        contentSourceDataStoreProvider,
        issueIdProvider,
        smsReaderProvider,
        contentStatClientProvider,
        imageLoaderProvider,
        applicationProvider,
        advertisingIdHelperProvider,
        ioSchedulerProvider,
        computationalSchedulerProvider);
  }
}
