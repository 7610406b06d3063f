/*
 * Creates SettingsFragment instances and fills their injected fields for the Dagger object graph.
 * The constructor registers a provide key and a members key. attach must run first, since it asks
 * the Linker for one binding per injected field plus the members binding of TimehopFragment.
 * getDependencies reports all of those so the graph can link them. get and injectMembers then read
 * each binding and assign the field, ending with the superclass fields.
 */
package com.timehop.ui.fragment;

import com.timehop.data.api.TimehopLegacyService;
import com.timehop.data.api.TimehopService;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.preferences.Property;
import com.timehop.utilities.EmailHelper;
import com.timehop.utilities.GoogleAuthHelper;
import com.timehop.utilities.SessionHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<SettingsFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the fields declared {@code @Inject}.
 * <li>Injecting inherited members: one of {@code SettingsFragment}'s ancestors
 *     has members to be injected. In this case it is {@code TimehopFragment}.
 * </ul>
 */
@SuppressWarnings("ALL")
public final class SettingsFragment$$InjectAdapter extends Binding<SettingsFragment> implements Provider<SettingsFragment>, MembersInjector<SettingsFragment> {
  private Binding<TimehopLegacyService> mTimehopLegacyService;
  private Binding<TimehopService> mTimehopService;
  private Binding<GoogleAuthHelper> mGoogleAuthHelper;
  private Binding<ContentSourceDataStore> mContentSourceDataStore;
  private Binding<EmailHelper> mEmailHelper;
  private Binding<SessionHelper> mSessionHelper;
  private Binding<Property<Boolean>> mIntroFinishedPref;
  private Binding<Property<String>> mTimehopIdProperty;
  private Binding<Property<Boolean>> mContentSourceChangedProperty;
  private Binding<Property<String>> mAuthTokenProperty;
  private Binding<Property<Boolean>> mShowBadgesProperty;
  /**
   * Members binding of TimehopFragment, used here only through injectMembers to fill the fields
   * that superclass declares.
   */
  private Binding<TimehopFragment> supertype;

  public SettingsFragment$$InjectAdapter() {
    // The first key is used when the fragment itself is requested, and the second when only field
    // injection is requested; false marks the binding as not singleton, so each get call builds a
    // new fragment.
    super("com.timehop.ui.fragment.SettingsFragment", "members/com.timehop.ui.fragment.SettingsFragment", false, SettingsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // Unqualified fields use the fully qualified type name as key, while qualified ones below use
    // "@Qualifier()/type", so the IntroFinished and ShowBadges Property<Boolean> fields resolve to
    // different bindings; SettingsFragment.class is named as the requester.
    mTimehopLegacyService = (Binding<TimehopLegacyService>) linker.requestBinding("com.timehop.data.api.TimehopLegacyService", SettingsFragment.class, getClass().getClassLoader());
    mTimehopService = (Binding<TimehopService>) linker.requestBinding("com.timehop.data.api.TimehopService", SettingsFragment.class, getClass().getClassLoader());
    mGoogleAuthHelper = (Binding<GoogleAuthHelper>) linker.requestBinding("com.timehop.utilities.GoogleAuthHelper", SettingsFragment.class, getClass().getClassLoader());
    mContentSourceDataStore = (Binding<ContentSourceDataStore>) linker.requestBinding("com.timehop.data.dao.ContentSourceDataStore", SettingsFragment.class, getClass().getClassLoader());
    mEmailHelper = (Binding<EmailHelper>) linker.requestBinding("com.timehop.utilities.EmailHelper", SettingsFragment.class, getClass().getClassLoader());
    mSessionHelper = (Binding<SessionHelper>) linker.requestBinding("com.timehop.utilities.SessionHelper", SettingsFragment.class, getClass().getClassLoader());
    mIntroFinishedPref = (Binding<Property<Boolean>>) linker.requestBinding("@com.timehop.data.qualifiers.IntroFinished()/com.timehop.data.preferences.Property<java.lang.Boolean>", SettingsFragment.class, getClass().getClassLoader());
    mTimehopIdProperty = (Binding<Property<String>>) linker.requestBinding("@com.timehop.data.qualifiers.TimehopId()/com.timehop.data.preferences.Property<java.lang.String>", SettingsFragment.class, getClass().getClassLoader());
    mContentSourceChangedProperty = (Binding<Property<Boolean>>) linker.requestBinding("@com.timehop.data.qualifiers.ContentSourceChanged()/com.timehop.data.preferences.Property<java.lang.Boolean>", SettingsFragment.class, getClass().getClassLoader());
    mAuthTokenProperty = (Binding<Property<String>>) linker.requestBinding("@com.timehop.data.qualifiers.AuthToken()/com.timehop.data.preferences.Property<java.lang.String>", SettingsFragment.class, getClass().getClassLoader());
    mShowBadgesProperty = (Binding<Property<Boolean>>) linker.requestBinding("@com.timehop.data.qualifiers.ShowBadges()/com.timehop.data.preferences.Property<java.lang.Boolean>", SettingsFragment.class, getClass().getClassLoader());
    // The members/ prefix asks for field injection of TimehopFragment rather than a provider of
    // it, since the object being filled is already a SettingsFragment.
    supertype = (Binding<TimehopFragment>) linker.requestBinding("members/com.timehop.ui.fragment.TimehopFragment", SettingsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * All twelve bindings go into injectMembersBindings and none into getBindings, because the
   * fragment is built with its no-arg constructor and needs nothing before construction.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mTimehopLegacyService);
    injectMembersBindings.add(mTimehopService);
    injectMembersBindings.add(mGoogleAuthHelper);
    injectMembersBindings.add(mContentSourceDataStore);
    injectMembersBindings.add(mEmailHelper);
    injectMembersBindings.add(mSessionHelper);
    injectMembersBindings.add(mIntroFinishedPref);
    injectMembersBindings.add(mTimehopIdProperty);
    injectMembersBindings.add(mContentSourceChangedProperty);
    injectMembersBindings.add(mAuthTokenProperty);
    injectMembersBindings.add(mShowBadgesProperty);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SettingsFragment get() {
    // A new fragment per call; fields are set only after construction, so the constructor itself
    // cannot use injected values.
    SettingsFragment result = new SettingsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsFragment object) {
    object.mTimehopLegacyService = mTimehopLegacyService.get();
    object.mTimehopService = mTimehopService.get();
    object.mGoogleAuthHelper = mGoogleAuthHelper.get();
    object.mContentSourceDataStore = mContentSourceDataStore.get();
    object.mEmailHelper = mEmailHelper.get();
    object.mSessionHelper = mSessionHelper.get();
    object.mIntroFinishedPref = mIntroFinishedPref.get();
    object.mTimehopIdProperty = mTimehopIdProperty.get();
    object.mContentSourceChangedProperty = mContentSourceChangedProperty.get();
    object.mAuthTokenProperty = mAuthTokenProperty.get();
    object.mShowBadgesProperty = mShowBadgesProperty.get();
    supertype.injectMembers(object);
  }

}
