/*
 * Fills the twelve injected fields of an existing TimehopBaseApplication, each from one get() on a
 * provider kept since construction. Unlike the activity injectors, injectMembers calls no
 * base-class helper. Each field is assigned directly, in the same order the providers were passed
 * to the constructor. Values are taken once at injection time, so the application holds what each
 * provider returned at that moment.
 */
package com.timehop;

import com.squareup.picasso.Picasso;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.cache.IssueCacheHelper;
import com.timehop.data.ObjectStore;
import com.timehop.data.api.FeatureClient;
import com.timehop.data.api.TimehopUserClient;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.data.model.v2.TimehopUser;
import com.timehop.data.preferences.Property;
import com.timehop.mixpanel.MixpanelClient;
import com.timehop.utilities.SessionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimehopBaseApplication_MembersInjector implements MembersInjector<TimehopBaseApplication> {
  private final Provider<IssueCacheHelper> issueCacheHelperProvider;

  /**
   * versionCodePrefProvider and introCompletePropertyProvider both yield Property wrappers, of
   * Integer and Boolean respectively; the fields receive the wrapper object, not a current value.
   */
  private final Provider<Property<Integer>> versionCodePrefProvider;

  /**
   * sessionStoreProvider and userObjectStoreProvider both yield ObjectStore, one for
   * TimehopSession and one for TimehopUser, so only the type argument tells them apart.
   */
  private final Provider<ObjectStore<TimehopSession>> sessionStoreProvider;

  private final Provider<ObjectStore<TimehopUser>> userObjectStoreProvider;

  private final Provider<ContentSourceDataStore> contentSourceDataStoreProvider;

  private final Provider<FeatureClient> featureClientProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<MixpanelClient> mixpanelClientProvider;

  private final Provider<TimehopUserClient> userClientProvider;

  private final Provider<Property<Boolean>> introCompletePropertyProvider;

  private final Provider<SessionHelper> sessionHelperProvider;

  /**
   * Stores providers without calling them; nothing is built until injectMembers, and arguments
   * must arrive in this exact order.
   */
  public TimehopBaseApplication_MembersInjector(
      Provider<IssueCacheHelper> issueCacheHelperProvider,
      Provider<Property<Integer>> versionCodePrefProvider,
      Provider<ObjectStore<TimehopSession>> sessionStoreProvider,
      Provider<ObjectStore<TimehopUser>> userObjectStoreProvider,
      Provider<ContentSourceDataStore> contentSourceDataStoreProvider,
      Provider<FeatureClient> featureClientProvider,
      Provider<Picasso> picassoProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MixpanelClient> mixpanelClientProvider,
      Provider<TimehopUserClient> userClientProvider,
      Provider<Property<Boolean>> introCompletePropertyProvider,
      Provider<SessionHelper> sessionHelperProvider) {
    // These asserts run only with Java assertions enabled; with them off, a null provider is kept
    // and fails when its get() is called.
    assert issueCacheHelperProvider != null;
    this.issueCacheHelperProvider = issueCacheHelperProvider;
    assert versionCodePrefProvider != null;
    this.versionCodePrefProvider = versionCodePrefProvider;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert userObjectStoreProvider != null;
    this.userObjectStoreProvider = userObjectStoreProvider;
    assert contentSourceDataStoreProvider != null;
    this.contentSourceDataStoreProvider = contentSourceDataStoreProvider;
    assert featureClientProvider != null;
    this.featureClientProvider = featureClientProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert mixpanelClientProvider != null;
    this.mixpanelClientProvider = mixpanelClientProvider;
    assert userClientProvider != null;
    this.userClientProvider = userClientProvider;
    assert introCompletePropertyProvider != null;
    this.introCompletePropertyProvider = introCompletePropertyProvider;
    assert sessionHelperProvider != null;
    this.sessionHelperProvider = sessionHelperProvider;
  }

  /**
   * Forwards all twelve arguments unchanged to the constructor, returning the injector typed as
   * MembersInjector<TimehopBaseApplication>.
   */
  public static MembersInjector<TimehopBaseApplication> create(
      Provider<IssueCacheHelper> issueCacheHelperProvider,
      Provider<Property<Integer>> versionCodePrefProvider,
      Provider<ObjectStore<TimehopSession>> sessionStoreProvider,
      Provider<ObjectStore<TimehopUser>> userObjectStoreProvider,
      Provider<ContentSourceDataStore> contentSourceDataStoreProvider,
      Provider<FeatureClient> featureClientProvider,
      Provider<Picasso> picassoProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MixpanelClient> mixpanelClientProvider,
      Provider<TimehopUserClient> userClientProvider,
      Provider<Property<Boolean>> introCompletePropertyProvider,
      Provider<SessionHelper> sessionHelperProvider) {
    return new TimehopBaseApplication_MembersInjector(
        issueCacheHelperProvider,
        versionCodePrefProvider,
        sessionStoreProvider,
        userObjectStoreProvider,
        contentSourceDataStoreProvider,
        featureClientProvider,
        picassoProvider,
        analyticsManagerProvider,
        mixpanelClientProvider,
        userClientProvider,
        introCompletePropertyProvider,
        sessionHelperProvider);
  }

  @Override
  public void injectMembers(TimehopBaseApplication instance) {
    // A null target is rejected before any provider's get() runs, so no dependency is created for
    // a failed call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.issueCacheHelper = issueCacheHelperProvider.get();
    instance.versionCodePref = versionCodePrefProvider.get();
    // The session store lands in sessionObjectStore, a field whose name differs from its
    // provider's.
    instance.sessionObjectStore = sessionStoreProvider.get();
    instance.userObjectStore = userObjectStoreProvider.get();
    instance.contentSourceDataStore = contentSourceDataStoreProvider.get();
    instance.featureClient = featureClientProvider.get();
    instance.picasso = picassoProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.mixpanelClient = mixpanelClientProvider.get();
    instance.userClient = userClientProvider.get();
    instance.introCompleteProperty = introCompletePropertyProvider.get();
    // Each field stays at its Java default (null) until its line here runs, so code in the
    // application that reads these fields depends on injectMembers having returned.
    instance.sessionHelper = sessionHelperProvider.get();
  }
}
