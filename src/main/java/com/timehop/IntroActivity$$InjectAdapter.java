/*
 * Supplies IntroActivity instances and fills their injected fields through Dagger's linker-based
 * binding contract. attach resolves one Binding per dependency from a key string, getDependencies
 * reports every one of them so the graph can link and check them, and injectMembers copies each
 * binding's value into the matching package-visible field of IntroActivity before handing the
 * superclass fields to the TimehopActivity members binding. get builds a new activity with its
 * no-argument constructor and then runs injectMembers on it. attach must run before get or
 * injectMembers, because every binding field stays null until it does.
 */
package com.timehop;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.timehop.data.api.StatsClient;
import com.timehop.data.api.TimehopLegacyService;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.preferences.Property;
import com.timehop.device.EmailAddressReader;
import com.timehop.stathat.StatHatClient;
import com.timehop.ui.activity.base.TimehopActivity;
import com.timehop.utilities.MediaStoreReader;
import com.timehop.utilities.ThirdPartyAppTracker;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.joda.time.LocalDate;

/**
 * Acts as both Provider and MembersInjector, so one object can either build an activity itself or
 * fill one that the platform already created.
 */
public final class IntroActivity$$InjectAdapter extends Binding<IntroActivity> implements Provider<IntroActivity>, MembersInjector<IntroActivity> {
  private Binding<Bus> mBus;
  private Binding<TimehopLegacyService> mTimehopLegacyService;
  private Binding<StatsClient> mStatsClient;
  private Binding<ContentSourceDataStore> mContentSourceDataStore;
  private Binding<EmailAddressReader> mEmailReader;
  private Binding<ThirdPartyAppTracker> mThirdPartyAppTracker;
  private Binding<Picasso> mPicasso;
  private Binding<LocalDate> mLocalDate;
  private Binding<Boolean> mAreGooglePlayServicesAvailable;
  private Binding<Property<String>> mInstagramHandlePreference;
  private Binding<Property<String>> mInstagramPicturePreference;
  private Binding<Property<Long>> mFirstDayEndPreference;
  private Binding<Property<Boolean>> mIntroFinishedPreference;
  private Binding<Boolean> mIsReadOnly;
  private Binding<StatHatClient> mStatHatClient;
  private Binding<MediaStoreReader> mMediaStoreReader;
  /**
   * Members-only binding for TimehopActivity, so fields declared on the superclass are filled by
   * that class's own binding instead of being listed here.
   */
  private Binding<TimehopActivity> supertype;

  /**
   * The first key names the type for provision and the "members/" key names it for field injection
   * only; false marks the binding as not singleton, so each get returns a fresh object, and
   * IntroActivity.class is passed as the class that needs these bindings.
   */
  public IntroActivity$$InjectAdapter() {
    super("com.timehop.IntroActivity", "members/com.timehop.IntroActivity", false, IntroActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified type name, and when a qualifier applies it is prefixed with
    // "@", the annotation and "/", as in the GmsAvailable key below. A key has to match the key a
    // module provides exactly, or linking reports a missing binding.
    mBus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", IntroActivity.class, getClass().getClassLoader());
    mTimehopLegacyService = (Binding<TimehopLegacyService>)linker.requestBinding("com.timehop.data.api.TimehopLegacyService", IntroActivity.class, getClass().getClassLoader());
    mStatsClient = (Binding<StatsClient>)linker.requestBinding("com.timehop.data.api.StatsClient", IntroActivity.class, getClass().getClassLoader());
    mContentSourceDataStore = (Binding<ContentSourceDataStore>)linker.requestBinding("com.timehop.data.dao.ContentSourceDataStore", IntroActivity.class, getClass().getClassLoader());
    mEmailReader = (Binding<EmailAddressReader>)linker.requestBinding("com.timehop.device.EmailAddressReader", IntroActivity.class, getClass().getClassLoader());
    mThirdPartyAppTracker = (Binding<ThirdPartyAppTracker>)linker.requestBinding("com.timehop.utilities.ThirdPartyAppTracker", IntroActivity.class, getClass().getClassLoader());
    mPicasso = (Binding<Picasso>)linker.requestBinding("com.squareup.picasso.Picasso", IntroActivity.class, getClass().getClassLoader());
    mLocalDate = (Binding<LocalDate>)linker.requestBinding("org.joda.time.LocalDate", IntroActivity.class, getClass().getClassLoader());
    // The two Boolean bindings differ only in their qualifier prefix (GmsAvailable here,
    // LimitedSession below); without the prefix both would request the same plain Boolean.
    mAreGooglePlayServicesAvailable = (Binding<Boolean>)linker.requestBinding("@com.timehop.data.qualifiers.GmsAvailable()/java.lang.Boolean", IntroActivity.class, getClass().getClassLoader());
    mInstagramHandlePreference = (Binding<Property<String>>)linker.requestBinding("@com.timehop.data.qualifiers.InstagramHandle()/com.timehop.data.preferences.Property<java.lang.String>", IntroActivity.class, getClass().getClassLoader());
    mInstagramPicturePreference = (Binding<Property<String>>)linker.requestBinding("@com.timehop.data.qualifiers.InstagramPicture()/com.timehop.data.preferences.Property<java.lang.String>", IntroActivity.class, getClass().getClassLoader());
    mFirstDayEndPreference = (Binding<Property<Long>>)linker.requestBinding("@com.timehop.data.qualifiers.FirstDayEnd()/com.timehop.data.preferences.Property<java.lang.Long>", IntroActivity.class, getClass().getClassLoader());
    mIntroFinishedPreference = (Binding<Property<Boolean>>)linker.requestBinding("@com.timehop.data.qualifiers.IntroFinished()/com.timehop.data.preferences.Property<java.lang.Boolean>", IntroActivity.class, getClass().getClassLoader());
    mIsReadOnly = (Binding<Boolean>)linker.requestBinding("@com.timehop.data.qualifiers.LimitedSession()/java.lang.Boolean", IntroActivity.class, getClass().getClassLoader());
    mStatHatClient = (Binding<StatHatClient>)linker.requestBinding("com.timehop.stathat.StatHatClient", IntroActivity.class, getClass().getClassLoader());
    mMediaStoreReader = (Binding<MediaStoreReader>)linker.requestBinding("com.timehop.utilities.MediaStoreReader", IntroActivity.class, getClass().getClassLoader());
    // Requested by its "members/" key because only field injection of the superclass is wanted;
    // the trailing false means TimehopActivity is not required to declare injected members of its
    // own.
    supertype = (Binding<TimehopActivity>)linker.requestBinding("members/com.timehop.ui.activity.base.TimehopActivity", IntroActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members set and none into the get set, because the constructor
    // takes no arguments and all dependencies are applied after construction.
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mTimehopLegacyService);
    injectMembersBindings.add(mStatsClient);
    injectMembersBindings.add(mContentSourceDataStore);
    injectMembersBindings.add(mEmailReader);
    injectMembersBindings.add(mThirdPartyAppTracker);
    injectMembersBindings.add(mPicasso);
    injectMembersBindings.add(mLocalDate);
    injectMembersBindings.add(mAreGooglePlayServicesAvailable);
    injectMembersBindings.add(mInstagramHandlePreference);
    injectMembersBindings.add(mInstagramPicturePreference);
    injectMembersBindings.add(mFirstDayEndPreference);
    injectMembersBindings.add(mIntroFinishedPreference);
    injectMembersBindings.add(mIsReadOnly);
    injectMembersBindings.add(mStatHatClient);
    injectMembersBindings.add(mMediaStoreReader);
    injectMembersBindings.add(supertype);
  }

  @Override
  public IntroActivity get() {
    // get always makes a new instance; code that already holds an activity calls injectMembers
    // directly instead.
    IntroActivity result = new IntroActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(IntroActivity object) {
    // Each get() call runs once per injectMembers call, so an unscoped binding gives each activity
    // its own value while a singleton binding hands out a shared one.
    object.mBus = mBus.get();
    object.mTimehopLegacyService = mTimehopLegacyService.get();
    object.mStatsClient = mStatsClient.get();
    object.mContentSourceDataStore = mContentSourceDataStore.get();
    object.mEmailReader = mEmailReader.get();
    object.mThirdPartyAppTracker = mThirdPartyAppTracker.get();
    object.mPicasso = mPicasso.get();
    object.mLocalDate = mLocalDate.get();
    object.mAreGooglePlayServicesAvailable = mAreGooglePlayServicesAvailable.get();
    object.mInstagramHandlePreference = mInstagramHandlePreference.get();
    object.mInstagramPicturePreference = mInstagramPicturePreference.get();
    object.mFirstDayEndPreference = mFirstDayEndPreference.get();
    object.mIntroFinishedPreference = mIntroFinishedPreference.get();
    object.mIsReadOnly = mIsReadOnly.get();
    object.mStatHatClient = mStatHatClient.get();
    object.mMediaStoreReader = mMediaStoreReader.get();
    // Superclass fields are filled after this class's own fields, through the superclass's members
    // binding.
    supertype.injectMembers(object);
  }

}
