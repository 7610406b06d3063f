/*
 * Dagger factory for ContentStatClient. It stores eight providers, and each get() builds a new
 * client. It passes the local date and issue id providers through unresolved while resolving the
 * other six, so the client re-reads the date and issue id each time it uses them instead of fixing
 * them at construction. create is a static entry point equivalent to the constructor.
 */
package com.timehop.data.api;

import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.preferences.Property;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.joda.time.LocalDate;

import rx.Scheduler;

public final class ContentStatClient_Factory implements Factory<ContentStatClient> {
  private final Provider<LocalDate> localDateProvider;
  private final Provider<ContentSourceDataStore> dataStoreProvider;
  private final Provider<TimehopService> timehopServiceProvider;
  private final Provider<String> issueIdProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<Property<String>> reportedIssueContentSeenPropertyProvider;
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  public ContentStatClient_Factory(Provider<LocalDate> localDateProvider,
      Provider<ContentSourceDataStore> dataStoreProvider,
      Provider<TimehopService> timehopServiceProvider, Provider<String> issueIdProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Property<String>> reportedIssueContentSeenPropertyProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainThreadSchedulerProvider) {  
    // Asserts check each provider for null only when assertions are enabled; otherwise a null
    // surfaces at get() or, for the two forwarded providers, at the client's first use of them.
    assert localDateProvider != null;
    this.localDateProvider = localDateProvider;  
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;  
    assert timehopServiceProvider != null;
    this.timehopServiceProvider = timehopServiceProvider;  
    assert issueIdProvider != null;
    this.issueIdProvider = issueIdProvider;  
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;  
    assert reportedIssueContentSeenPropertyProvider != null;
    this.reportedIssueContentSeenPropertyProvider = reportedIssueContentSeenPropertyProvider;  
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;  
    assert mainThreadSchedulerProvider != null;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
  }

  @Override public ContentStatClient get() {  
    // Arguments are positional; the IO and main-thread schedulers share one type, so swapping them
    // here would still compile and move network work and result handling onto the other thread.
    return new ContentStatClient(
        localDateProvider, 
        dataStoreProvider.get(), 
        timehopServiceProvider.get(), 
        issueIdProvider, 
        analyticsManagerProvider.get(), 
        reportedIssueContentSeenPropertyProvider.get(), 
        ioSchedulerProvider.get(), 
        mainThreadSchedulerProvider.get());
  }

  /**
   * Same provider order as the constructor; a mix-up between the two Scheduler providers would
   * also compile here.
   */
  public static Factory<ContentStatClient> create(Provider<LocalDate> localDateProvider,
      Provider<ContentSourceDataStore> dataStoreProvider,
      Provider<TimehopService> timehopServiceProvider, Provider<String> issueIdProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Property<String>> reportedIssueContentSeenPropertyProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainThreadSchedulerProvider) {  
    return new ContentStatClient_Factory(
        localDateProvider, 
        dataStoreProvider, 
        timehopServiceProvider, 
        issueIdProvider, 
        analyticsManagerProvider, 
        reportedIssueContentSeenPropertyProvider, 
        ioSchedulerProvider, 
        mainThreadSchedulerProvider);
  }
}
