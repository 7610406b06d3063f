/*
 * Supplies LoginActivity instances and fills their @Inject fields for Dagger's object graph.
 * attach runs first and asks the Linker for one binding per field, plus a members binding for
 * TimehopActivity. Fields are keyed by type name, and the Property fields also by qualifier.
 * getDependencies then reports those bindings so the graph can link them. get builds an activity
 * with the no-arguments constructor and passes it to injectMembers, which copies one value from
 * each binding into the matching field and then lets the superclass binding inject its own fields.
 */
package com.timehop;

import android.net.ConnectivityManager;

import com.squareup.okhttp.OkHttpClient;
import com.timehop.cache.IssueCacheHelper;
import com.timehop.data.api.TimehopService;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.dao.ServiceDataSource;
import com.timehop.data.preferences.Property;
import com.timehop.rx.UserMap;
import com.timehop.mixpanel.MixpanelClient;
import com.timehop.stathat.StatHatClient;
import com.timehop.ui.activity.base.TimehopActivity;
import com.timehop.utilities.EmailHelper;
import com.timehop.utilities.ThirdPartyAppTracker;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<LoginActivity>} implementation which creates new instances via the
 * no-arguments public constructor and injects the members of LoginActivity and its supertype.
 */
public final class LoginActivity$$InjectAdapter extends Binding<LoginActivity>
  implements Provider<LoginActivity>, MembersInjector<LoginActivity> {
  private Binding<ConnectivityManager> mConnectivityManager;
  private Binding<IssueCacheHelper> mIssueCacheHelper;
  private Binding<EmailHelper> mEmailHelper;
  private Binding<TimehopService> mTimehopService;
  private Binding<UserMap> mUserMap;
  private Binding<ThirdPartyAppTracker> mThirdPartyAppTracker;
  private Binding<OkHttpClient> mOkHttpClient;
  private Binding<ContentSourceDataStore> mContentSourceDataStore;
  private Binding<ServiceDataSource> mServiceDataSource;
  /**
   * Several fields share a Property type and are told apart only by the qualifier prefix of the
   * key requested in attach. For example, the TimehopId and FacebookToken keys both end in
   * Property<java.lang.String>.
   */
  private Binding<Property<Boolean>> mIntroFinishedPref;
  private Binding<Property<String>> mTimehopIdPref;
  private Binding<Property<String>> mFacebookTokenPref;
  private Binding<Property<String>> mAuthTokenPref;
  private Binding<Property<Integer>> mGcmVersionPref;
  private Binding<Property<Long>> mCohortDatePref;
  private Binding<StatHatClient> mStatHatClient;
  private Binding<MixpanelClient> mMixpanelClient;
  private Binding<Property<Long>> mLaunchTimestampProperty;
  /**
   * Binding for TimehopActivity's own injected members, so fields declared on the superclass are
   * filled as well.
   */
  private Binding<TimehopActivity> supertype;

  public LoginActivity$$InjectAdapter() {
    // The first key serves get and the second serves injectMembers. The false marks the binding as
    // not a singleton, so each get builds a new activity.
    super("com.timehop.LoginActivity", "members/com.timehop.LoginActivity", false,
      LoginActivity.class);
  }

  /**
   * Requests the bindings for each injected member from the linker.
   */
  @Override @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Plain keys are the fully qualified type name, resolved with this adapter's class loader,
    // with LoginActivity.class recorded as the class that requires the binding.
    mConnectivityManager = (Binding<ConnectivityManager>) linker.requestBinding(
      "android.net.ConnectivityManager", LoginActivity.class, getClass().getClassLoader());
    mIssueCacheHelper =
      (Binding<IssueCacheHelper>) linker.requestBinding("com.timehop.cache.IssueCacheHelper",
        LoginActivity.class, getClass().getClassLoader());
    mEmailHelper = (Binding<EmailHelper>) linker.requestBinding("com.timehop.utilities.EmailHelper",
      LoginActivity.class, getClass().getClassLoader());
    mTimehopService =
      (Binding<TimehopService>) linker.requestBinding("com.timehop.data.api.TimehopService",
        LoginActivity.class, getClass().getClassLoader());
    mUserMap =
      (Binding<UserMap>) linker.requestBinding("com.timehop.rx.UserMap", LoginActivity.class,
        getClass().getClassLoader());
    mThirdPartyAppTracker = (Binding<ThirdPartyAppTracker>) linker.requestBinding(
      "com.timehop.utilities.ThirdPartyAppTracker", LoginActivity.class, getClass().getClassLoader());
    mOkHttpClient =
      (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient",
        LoginActivity.class, getClass().getClassLoader());
    mContentSourceDataStore = (Binding<ContentSourceDataStore>) linker.requestBinding(
      "com.timehop.data.dao.ContentSourceDataStore", LoginActivity.class,
      getClass().getClassLoader());
    mServiceDataSource = (Binding<ServiceDataSource>) linker.requestBinding(
      "com.timehop.data.dao.ServiceDataSource", LoginActivity.class, getClass().getClassLoader());
    // Qualified keys put the annotation ahead of the slash and the generic type after it, matching
    // the @IntroFinished Property<Boolean> field. A binding of the same type under another
    // qualifier would not satisfy it.
    mIntroFinishedPref = (Binding<Property<Boolean>>) linker.requestBinding(
      "@com.timehop.data.qualifiers.IntroFinished()/com.timehop.data.preferences.Property<java.lang.Boolean>",
      LoginActivity.class, getClass().getClassLoader());
    mTimehopIdPref = (Binding<Property<String>>) linker.requestBinding(
      "@com.timehop.data.qualifiers.TimehopId()/com.timehop.data.preferences.Property<java.lang.String>",
      LoginActivity.class, getClass().getClassLoader());
    mFacebookTokenPref = (Binding<Property<String>>) linker.requestBinding(
      "@com.timehop.data.qualifiers.FacebookToken()/com.timehop.data.preferences.Property<java.lang.String>",
      LoginActivity.class, getClass().getClassLoader());
    mAuthTokenPref = (Binding<Property<String>>) linker.requestBinding(
      "@com.timehop.data.qualifiers.AuthToken()/com.timehop.data.preferences.Property<java.lang.String>",
      LoginActivity.class, getClass().getClassLoader());
    mGcmVersionPref = (Binding<Property<Integer>>) linker.requestBinding(
      "@com.timehop.data.qualifiers.GcmRegistrationVersion()/com.timehop.data.preferences.Property<java.lang.Integer>",
      LoginActivity.class, getClass().getClassLoader());
    mCohortDatePref = (Binding<Property<Long>>) linker.requestBinding(
      "@com.timehop.data.qualifiers.CohortDate()/com.timehop.data.preferences.Property<java.lang.Long>",
      LoginActivity.class, getClass().getClassLoader());
    mStatHatClient =
      (Binding<StatHatClient>) linker.requestBinding("com.timehop.stathat.StatHatClient",
        LoginActivity.class, getClass().getClassLoader());
    mMixpanelClient = (Binding<MixpanelClient>) linker.requestBinding("com.timehop.mixpanel.MixpanelClient",
        LoginActivity.class, getClass().getClassLoader());
    mLaunchTimestampProperty = (Binding<Property<Long>>) linker.requestBinding(
      "@com.timehop.data.qualifiers.LaunchTimestamp()/com.timehop.data.preferences.Property<java.lang.Long>",
      LoginActivity.class, getClass().getClassLoader());
    // The members-only key asks for field injection of the superclass, not a provider. The
    // trailing false lets that binding exist without any @Inject fields, and true marks it as a
    // library binding.
    supertype = (Binding<TimehopActivity>) linker.requestBinding(
      "members/com.timehop.ui.activity.base.TimehopActivity", LoginActivity.class,
      getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the dependencies for injecting members on LoginActivity.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings,
    Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into injectMembersBindings and none into getBindings. The no-arguments
    // constructor needs nothing, and every dependency is a field.
    injectMembersBindings.add(mConnectivityManager);
    injectMembersBindings.add(mIssueCacheHelper);
    injectMembersBindings.add(mEmailHelper);
    injectMembersBindings.add(mTimehopService);
    injectMembersBindings.add(mUserMap);
    injectMembersBindings.add(mThirdPartyAppTracker);
    injectMembersBindings.add(mOkHttpClient);
    injectMembersBindings.add(mContentSourceDataStore);
    injectMembersBindings.add(mServiceDataSource);
    injectMembersBindings.add(mIntroFinishedPref);
    injectMembersBindings.add(mTimehopIdPref);
    injectMembersBindings.add(mFacebookTokenPref);
    injectMembersBindings.add(mAuthTokenPref);
    injectMembersBindings.add(mGcmVersionPref);
    injectMembersBindings.add(mCohortDatePref);
    injectMembersBindings.add(mStatHatClient);
    injectMembersBindings.add(mMixpanelClient);
    injectMembersBindings.add(mLaunchTimestampProperty);
    injectMembersBindings.add(supertype);
  }

  @Override public LoginActivity get() {
    // Builds with the public constructor and then fills the fields through injectMembers, so a
    // provided activity is fully injected before it is returned.
    LoginActivity result = new LoginActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(LoginActivity object) {
    // Each get asks its binding for a value at this moment. Whether that is a shared or a fresh
    // object depends on the bound provider, not on this adapter.
    object.mConnectivityManager = mConnectivityManager.get();
    object.mIssueCacheHelper = mIssueCacheHelper.get();
    object.mEmailHelper = mEmailHelper.get();
    object.mTimehopService = mTimehopService.get();
    object.mUserMap = mUserMap.get();
    object.mThirdPartyAppTracker = mThirdPartyAppTracker.get();
    object.mOkHttpClient = mOkHttpClient.get();
    object.mContentSourceDataStore = mContentSourceDataStore.get();
    object.mServiceDataSource = mServiceDataSource.get();
    object.mIntroFinishedPref = mIntroFinishedPref.get();
    object.mTimehopIdPref = mTimehopIdPref.get();
    object.mFacebookTokenPref = mFacebookTokenPref.get();
    object.mAuthTokenPref = mAuthTokenPref.get();
    object.mGcmVersionPref = mGcmVersionPref.get();
    object.mCohortDatePref = mCohortDatePref.get();
    object.mStatHatClient = mStatHatClient.get();
    object.mMixpanelClient = mMixpanelClient.get();
    object.mLaunchTimestampProperty = mLaunchTimestampProperty.get();
    // Superclass fields are filled last, after all of LoginActivity's own fields.
    supertype.injectMembers(object);
  }
}
