/*
 * Supplies SignInClient instances for Dagger from eleven stored providers, one per constructor
 * argument. The constructor and create only keep the providers. Each get() resolves all of them,
 * including an IssueClient and a FeatureClient, and builds a new SignInClient. Whether the session
 * store, the schedulers or other collaborators are shared between clients therefore depends on how
 * the providers are scoped.
 */
package com.timehop.data.api;

import com.timehop.TimehopBaseApplication;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.ObjectStore;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.data.model.v2.TimehopUser;
import com.timehop.data.preferences.Property;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class SignInClient_Factory implements Factory<SignInClient> {
  private final Provider<TimehopBaseApplication> timehopApplicationProvider;

  private final Provider<TimehopService> serviceProvider;

  private final Provider<ContentSourceDataStore> contentSourceDataStoreProvider;

  /**
   * The user and session stores are separate ObjectStore providers, told apart only by their type
   * argument. SignInClient writes both after each sign-in.
   */
  private final Provider<ObjectStore<TimehopUser>> userStoreProvider;

  private final Provider<ObjectStore<TimehopSession>> sessionStoreProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * The Property<String> supplied here is the one SignInClient sets to the Facebook token or
   * clears to null.
   */
  private final Provider<Property<String>> facebookTokenPropertyProvider;

  private final Provider<FeatureClient> featureClientProvider;

  private final Provider<IssueClient> issueClientProvider;

  /**
   * The io and main schedulers share the type Provider<Scheduler>, so only position separates
   * them. Passing them in the wrong order would compile but would run the service calls and the
   * doOnNext writes on the wrong schedulers.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public SignInClient_Factory(
      Provider<TimehopBaseApplication> timehopApplicationProvider,
      Provider<TimehopService> serviceProvider,
      Provider<ContentSourceDataStore> contentSourceDataStoreProvider,
      Provider<ObjectStore<TimehopUser>> userStoreProvider,
      Provider<ObjectStore<TimehopSession>> sessionStoreProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Property<String>> facebookTokenPropertyProvider,
      Provider<FeatureClient> featureClientProvider,
      Provider<IssueClient> issueClientProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    // These checks run only when assertions are enabled. Without them, a null provider is stored
    // and causes a NullPointerException when get() calls it.
    assert timehopApplicationProvider != null;
    this.timehopApplicationProvider = timehopApplicationProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert contentSourceDataStoreProvider != null;
    this.contentSourceDataStoreProvider = contentSourceDataStoreProvider;
    assert userStoreProvider != null;
    this.userStoreProvider = userStoreProvider;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert facebookTokenPropertyProvider != null;
    this.facebookTokenPropertyProvider = facebookTokenPropertyProvider;
    assert featureClientProvider != null;
    this.featureClientProvider = featureClientProvider;
    assert issueClientProvider != null;
    this.issueClientProvider = issueClientProvider;
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
    assert mainSchedulerProvider != null;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public SignInClient get() {
    // Java evaluates the arguments left to right before the constructor runs, so an exception from
    // any provider aborts the build.
    return new SignInClient(
        timehopApplicationProvider.get(),
        serviceProvider.get(),
        contentSourceDataStoreProvider.get(),
        userStoreProvider.get(),
        sessionStoreProvider.get(),
        analyticsManagerProvider.get(),
        facebookTokenPropertyProvider.get(),
        featureClientProvider.get(),
        issueClientProvider.get(),
        ioSchedulerProvider.get(),
        mainSchedulerProvider.get());
  }

  /**
   * Static shortcut with the same effect as the constructor, typed as Factory<SignInClient>.
   */
  public static Factory<SignInClient> create(
      Provider<TimehopBaseApplication> timehopApplicationProvider,
      Provider<TimehopService> serviceProvider,
      Provider<ContentSourceDataStore> contentSourceDataStoreProvider,
      Provider<ObjectStore<TimehopUser>> userStoreProvider,
      Provider<ObjectStore<TimehopSession>> sessionStoreProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Property<String>> facebookTokenPropertyProvider,
      Provider<FeatureClient> featureClientProvider,
      Provider<IssueClient> issueClientProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new SignInClient_Factory(
        timehopApplicationProvider,
        serviceProvider,
        contentSourceDataStoreProvider,
        userStoreProvider,
        sessionStoreProvider,
        analyticsManagerProvider,
        facebookTokenPropertyProvider,
        featureClientProvider,
        issueClientProvider,
        ioSchedulerProvider,
        mainSchedulerProvider);
  }
}
