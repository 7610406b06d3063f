/*
 * Dagger factory that builds a MixpanelClient from five providers. create() and the constructor
 * only store the providers. Each get() resolves four of them and constructs a new client, so
 * nothing is cached here, and every call yields a separate client with its own fired-event set.
 */
package com.timehop.mixpanel;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.timehop.data.ObjectStore;
import com.timehop.data.api.FeatureClient;
import com.timehop.data.preferences.Property;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class MixpanelClient_Factory implements Factory<MixpanelClient> {
  private final Provider<MixpanelAPI> mixpanelApiProvider;
  private final Provider<FeatureClient> featureClientProvider;
  private final Provider<String> issueIdProvider;
  private final Provider<Property<String>> reportedIssueContentSeenPropertyProvider;
  private final Provider<ObjectStore<Set<Integer>>> eventStoreProvider;

  public MixpanelClient_Factory(
      Provider<MixpanelAPI> mixpanelApiProvider,
      Provider<FeatureClient> featureClientProvider,
      Provider<String> issueIdProvider,
      Provider<Property<String>> reportedIssueContentSeenPropertyProvider,
      Provider<ObjectStore<Set<Integer>>> eventStoreProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later, in get().
    assert mixpanelApiProvider != null;
    this.mixpanelApiProvider = mixpanelApiProvider;
    assert featureClientProvider != null;
    this.featureClientProvider = featureClientProvider;
    assert issueIdProvider != null;
    this.issueIdProvider = issueIdProvider;
    assert reportedIssueContentSeenPropertyProvider != null;
    this.reportedIssueContentSeenPropertyProvider = reportedIssueContentSeenPropertyProvider;
    assert eventStoreProvider != null;
    this.eventStoreProvider = eventStoreProvider;
  }

  @Override
  public MixpanelClient get() {
    // issueIdProvider is passed as the provider itself, because MixpanelClient's constructor takes
    // a Provider<String> and calls get() on it to compare with the reported issue id.
    return new MixpanelClient(
        mixpanelApiProvider.get(),
        featureClientProvider.get(),
        issueIdProvider,
        reportedIssueContentSeenPropertyProvider.get(),
        eventStoreProvider.get());
  }

  public static Factory<MixpanelClient> create(
      Provider<MixpanelAPI> mixpanelApiProvider,
      Provider<FeatureClient> featureClientProvider,
      Provider<String> issueIdProvider,
      Provider<Property<String>> reportedIssueContentSeenPropertyProvider,
      Provider<ObjectStore<Set<Integer>>> eventStoreProvider) {
    return new MixpanelClient_Factory(
        mixpanelApiProvider,
        featureClientProvider,
        issueIdProvider,
        reportedIssueContentSeenPropertyProvider,
        eventStoreProvider);
  }
}
