/*
 * Builds and fills MyDayActivity instances for the dependency graph. attach must run first: it
 * asks the linker for one binding per injected field, keyed by type name plus a qualifier where
 * one is used, and for the members binding of TimehopActivity. getDependencies reports those same
 * bindings for graph checks. get creates an activity with its no-argument constructor, and
 * injectMembers copies each binding's current value into the matching activity field before
 * handing the object to the superclass binding.
 */
package com.timehop;

import com.timehop.data.api.AppOpenTracker;
import com.timehop.data.api.FeatureClient;
import com.timehop.data.api.IssueService;
import com.timehop.mixpanel.MixpanelClient;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.preferences.Property;
import com.timehop.stathat.StatHatClient;
import com.timehop.ui.activity.base.TimehopActivity;
import com.timehop.utilities.GcmRegistrationManager;
import com.timehop.utilities.SessionHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding between {@code MyDayActivity}'s dependencies and its injectables.
 */
public final class MyDayActivity$$InjectAdapter extends Binding<MyDayActivity> implements Provider<MyDayActivity>, MembersInjector<MyDayActivity> {
  /**
   * Each field below holds the linked binding for one injected activity field; all stay null until
   * attach runs, so calling get or injectMembers before attach would throw a NullPointerException.
   */
  private Binding<IssueService> mIssueService;
  private Binding<AppOpenTracker> mAppOpenTracker;
  private Binding<GcmRegistrationManager> mGcmRegistrationManager;
  private Binding<ContentSourceDataStore> mContentSourceDataStore;
  private Binding<SessionHelper> mSessionHelper;
  private Binding<MixpanelClient> mMixpanelClient;
  private Binding<FeatureClient> mFeatureClient;
  private Binding<Property<String>> mTimehopIdProperty;
  private Binding<Property<Boolean>> mServiceConnectionChangedProperty;
  private Binding<Property<Boolean>> mSettingsChangedProperty;
  private Binding<Property<String>> mAuthTokenProperty;
  private Binding<Provider<String>> mDayHashProvider;
  private Binding<StatHatClient> mStatHatClient;
  /**
   * Members binding for TimehopActivity, used to inject the fields the superclass declares.
   */
  private Binding<TimehopActivity> supertype;

  public MyDayActivity$$InjectAdapter() {
    // The first key is used when the activity itself is requested and the second when only its
    // fields are injected; false marks the binding as not a singleton, so get builds a new
    // activity on each call.
    super("com.timehop.MyDayActivity", "members/com.timehop.MyDayActivity", false, MyDayActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Every request names MyDayActivity as the requester and resolves classes through this
    // adapter's class loader.
    mIssueService = (Binding<IssueService>) linker.requestBinding("com.timehop.data.api.IssueService", MyDayActivity.class, getClass().getClassLoader());
    mAppOpenTracker = (Binding<AppOpenTracker>) linker.requestBinding("com.timehop.data.api.AppOpenTracker", MyDayActivity.class, getClass().getClassLoader());
    mGcmRegistrationManager = (Binding<GcmRegistrationManager>) linker.requestBinding("com.timehop.utilities.GcmRegistrationManager", MyDayActivity.class, getClass().getClassLoader());
    mContentSourceDataStore = (Binding<ContentSourceDataStore>) linker.requestBinding("com.timehop.data.dao.ContentSourceDataStore", MyDayActivity.class, getClass().getClassLoader());
    mSessionHelper = (Binding<SessionHelper>) linker.requestBinding("com.timehop.utilities.SessionHelper", MyDayActivity.class, getClass().getClassLoader());
    mMixpanelClient = (Binding<MixpanelClient>) linker.requestBinding("com.timehop.mixpanel.MixpanelClient", MyDayActivity.class, getClass().getClassLoader());
    mFeatureClient = (Binding<FeatureClient>) linker.requestBinding("com.timehop.data.api.FeatureClient", MyDayActivity.class, getClass().getClassLoader());
    // Qualified bindings are keyed as the qualifier annotation, a slash and the generic type, so
    // the two Property<String> fields, TimehopId and AuthToken, resolve to different bindings.
    mTimehopIdProperty = (Binding<Property<String>>) linker.requestBinding("@com.timehop.data.qualifiers.TimehopId()/com.timehop.data.preferences.Property<java.lang.String>", MyDayActivity.class, getClass().getClassLoader());
    mServiceConnectionChangedProperty = (Binding<Property<Boolean>>) linker.requestBinding("@com.timehop.data.qualifiers.ContentSourceChanged()/com.timehop.data.preferences.Property<java.lang.Boolean>", MyDayActivity.class, getClass().getClassLoader());
    mSettingsChangedProperty = (Binding<Property<Boolean>>) linker.requestBinding("@com.timehop.data.qualifiers.SettingsChanged()/com.timehop.data.preferences.Property<java.lang.Boolean>", MyDayActivity.class, getClass().getClassLoader());
    mAuthTokenProperty = (Binding<Property<String>>) linker.requestBinding("@com.timehop.data.qualifiers.AuthToken()/com.timehop.data.preferences.Property<java.lang.String>", MyDayActivity.class, getClass().getClassLoader());
    // The activity receives the Provider itself rather than a String, so it can read the day hash
    // anew on each call.
    mDayHashProvider = (Binding<Provider<String>>) linker.requestBinding("@com.timehop.data.qualifiers.DayHash()/javax.inject.Provider<java.lang.String>", MyDayActivity.class, getClass().getClassLoader());
    mStatHatClient = (Binding<StatHatClient>) linker.requestBinding("com.timehop.stathat.StatHatClient", MyDayActivity.class, getClass().getClassLoader());
    supertype = (Binding<TimehopActivity>) linker.requestBinding("members/com.timehop.ui.activity.base.TimehopActivity", MyDayActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All fourteen bindings go into the members set and none into the get set, since the activity
    // is built without constructor arguments and every dependency arrives through field injection.
    injectMembersBindings.add(mIssueService);
    injectMembersBindings.add(mAppOpenTracker);
    injectMembersBindings.add(mGcmRegistrationManager);
    injectMembersBindings.add(mContentSourceDataStore);
    injectMembersBindings.add(mSessionHelper);
    injectMembersBindings.add(mMixpanelClient);
    injectMembersBindings.add(mFeatureClient);
    injectMembersBindings.add(mTimehopIdProperty);
    injectMembersBindings.add(mServiceConnectionChangedProperty);
    injectMembersBindings.add(mSettingsChangedProperty);
    injectMembersBindings.add(mAuthTokenProperty);
    injectMembersBindings.add(mDayHashProvider);
    injectMembersBindings.add(mStatHatClient);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<MyDayActivity>}.
   */
  @Override
  public MyDayActivity get() {
    // The object is created before its fields are filled, so nothing in the constructor can see
    // injected values.
    MyDayActivity result = new MyDayActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MyDayActivity object) {
    // Each get asks the binding for its value at this moment; fields are filled in the order
    // listed, and a failure partway leaves the later fields unset.
    object.mIssueService = mIssueService.get();
    object.mAppOpenTracker = mAppOpenTracker.get();
    object.mGcmRegistrationManager = mGcmRegistrationManager.get();
    object.mContentSourceDataStore = mContentSourceDataStore.get();
    object.mSessionHelper = mSessionHelper.get();
    object.mMixpanelClient = mMixpanelClient.get();
    object.mFeatureClient = mFeatureClient.get();
    object.mTimehopIdProperty = mTimehopIdProperty.get();
    object.mServiceConnectionChangedProperty = mServiceConnectionChangedProperty.get();
    object.mSettingsChangedProperty = mSettingsChangedProperty.get();
    object.mAuthTokenProperty = mAuthTokenProperty.get();
    object.mDayHashProvider = mDayHashProvider.get();
    object.mStatHatClient = mStatHatClient.get();
    // Superclass fields are filled last, after all of this class's own fields.
    supertype.injectMembers(object);
  }

}
