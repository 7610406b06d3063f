/*
 * Dagger binding that creates DisconnectServiceActivity, fills its five @Inject fields, then
 * passes the object to the TimehopActivity members binding for the inherited fields. attach must
 * run first because it resolves every field binding from the linker. get and injectMembers read
 * those bindings and would hit null otherwise. getDependencies reports all six bindings as
 * members-injection dependencies, so the linker sees the full graph before any injection. Each key
 * string carries the field's qualifier annotation and must match the qualifier and type declared
 * on that field in DisconnectServiceActivity.
 */
package com.timehop;

import com.timehop.data.api.TimehopLegacyService;
import com.timehop.data.dao.ServiceDataSource;
import com.timehop.data.preferences.Property;
import com.timehop.ui.activity.base.TimehopActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that provides DisconnectServiceActivity and injects its members.
 */
public final class DisconnectServiceActivity$$InjectAdapter extends Binding<DisconnectServiceActivity> implements Provider<DisconnectServiceActivity>, MembersInjector<DisconnectServiceActivity> {
  /**
   * The three Property<Boolean> bindings differ only by qualifier. Swapping their keys would
   * inject the wrong preference without any error.
   */
  private Binding<Property<Boolean>> mServiceConnectionChangedPref;
  private Binding<Property<Boolean>> mShowAtRepliesProperty;
  private Binding<Property<Boolean>> mDidSettingsChangePref;
  private Binding<ServiceDataSource> mServiceDataSource;
  private Binding<TimehopLegacyService> mTimehopService;
  private Binding<TimehopActivity> supertype;

  public DisconnectServiceActivity$$InjectAdapter() {
    // Passes the provide key, the members key, false for not singleton, and the class, so each get
    // makes a new activity.
    super("com.timehop.DisconnectServiceActivity", "members/com.timehop.DisconnectServiceActivity", false, DisconnectServiceActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mServiceConnectionChangedPref = (Binding<Property<Boolean>>) linker.requestBinding("@com.timehop.data.qualifiers.ContentSourceChanged()/com.timehop.data.preferences.Property<java.lang.Boolean>", DisconnectServiceActivity.class, getClass().getClassLoader());
    mShowAtRepliesProperty = (Binding<Property<Boolean>>) linker.requestBinding("@com.timehop.data.preferences.annotations.ShowAtReplies()/com.timehop.data.preferences.Property<java.lang.Boolean>", DisconnectServiceActivity.class, getClass().getClassLoader());
    mDidSettingsChangePref = (Binding<Property<Boolean>>) linker.requestBinding("@com.timehop.data.qualifiers.SettingsChanged()/com.timehop.data.preferences.Property<java.lang.Boolean>", DisconnectServiceActivity.class, getClass().getClassLoader());
    mServiceDataSource = (Binding<ServiceDataSource>) linker.requestBinding("com.timehop.data.dao.ServiceDataSource", DisconnectServiceActivity.class, getClass().getClassLoader());
    mTimehopService = (Binding<TimehopLegacyService>) linker.requestBinding("com.timehop.data.api.TimehopLegacyService", DisconnectServiceActivity.class, getClass().getClassLoader());
    // Requests only the members binding of the superclass, so TimehopActivity's own fields are
    // filled by its own adapter.
    supertype = (Binding<TimehopActivity>) linker.requestBinding("members/com.timehop.ui.activity.base.TimehopActivity", DisconnectServiceActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mServiceConnectionChangedPref);
    injectMembersBindings.add(mShowAtRepliesProperty);
    injectMembersBindings.add(mDidSettingsChangePref);
    injectMembersBindings.add(mServiceDataSource);
    injectMembersBindings.add(mTimehopService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DisconnectServiceActivity get() {
    DisconnectServiceActivity result = new DisconnectServiceActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DisconnectServiceActivity object) {
    // Direct field assignment works because the fields are package-private and this class is in
    // the same package.
    object.mServiceConnectionChangedPref = mServiceConnectionChangedPref.get();
    object.mShowAtRepliesProperty = mShowAtRepliesProperty.get();
    object.mDidSettingsChangePref = mDidSettingsChangePref.get();
    object.mServiceDataSource = mServiceDataSource.get();
    object.mTimehopService = mTimehopService.get();
    // The superclass members are injected after this class's own fields.
    supertype.injectMembers(object);
  }
}
