/*
 * Dagger binding that creates WebViewAuthActivity instances and fills their injected fields.
 * attach asks the linker for one binding per dependency, keyed by type and, for the two String
 * properties, also by qualifier; getDependencies reports all of them as members-injection
 * dependencies, and injectMembers copies each binding's value into the matching activity field
 * before handing the object to the TimehopActivity members binding.
 */
package com.timehop;

import com.timehop.data.api.UriClient;
import com.timehop.data.dao.ServiceDataSource;
import com.timehop.data.preferences.Property;
import com.timehop.stathat.StatHatService;
import com.timehop.ui.activity.base.TimehopActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class WebViewAuthActivity$$InjectAdapter extends Binding<WebViewAuthActivity>
    implements Provider<WebViewAuthActivity>, MembersInjector<WebViewAuthActivity> {
  private Binding<ServiceDataSource> mServiceDataSource;
  private Binding<UriClient> mUriClient;
  private Binding<Property<String>> mInstagramHandlePref;
  private Binding<Property<String>> mAuthTokenProperty;
  private Binding<StatHatService> mStatHatService;
  private Binding<TimehopActivity> supertype;

  public WebViewAuthActivity$$InjectAdapter() {
    // The provide key is the class name and the members key adds the members/ prefix; false marks
    // the binding as not a singleton, so get builds a new instance on each call.
    super("com.timehop.WebViewAuthActivity", "members/com.timehop.WebViewAuthActivity", false, WebViewAuthActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mServiceDataSource = (Binding<ServiceDataSource>) linker.requestBinding("com.timehop.data.dao.ServiceDataSource", WebViewAuthActivity.class, getClass().getClassLoader());
    mUriClient = (Binding<UriClient>) linker.requestBinding("com.timehop.data.api.UriClient", WebViewAuthActivity.class, getClass().getClassLoader());
    // These key strings must match the qualifier annotations on the activity's fields exactly, or
    // the linker resolves a different or absent binding.
    mInstagramHandlePref = (Binding<Property<String>>) linker.requestBinding("@com.timehop.data.qualifiers.InstagramHandle()/com.timehop.data.preferences.Property<java.lang.String>", WebViewAuthActivity.class, getClass().getClassLoader());
    mAuthTokenProperty = (Binding<Property<String>>) linker.requestBinding("@com.timehop.data.qualifiers.AuthToken()/com.timehop.data.preferences.Property<java.lang.String>", WebViewAuthActivity.class, getClass().getClassLoader());
    mStatHatService = (Binding<StatHatService>) linker.requestBinding("com.timehop.stathat.StatHatService", WebViewAuthActivity.class, getClass().getClassLoader());
    // Requests the supertype's members binding so injectMembers can also fill the fields
    // TimehopActivity declares.
    supertype = (Binding<TimehopActivity>) linker.requestBinding("members/com.timehop.ui.activity.base.TimehopActivity", WebViewAuthActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mServiceDataSource);
    injectMembersBindings.add(mUriClient);
    injectMembersBindings.add(mInstagramHandlePref);
    injectMembersBindings.add(mAuthTokenProperty);
    injectMembersBindings.add(mStatHatService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public WebViewAuthActivity get() {
    WebViewAuthActivity result = new WebViewAuthActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WebViewAuthActivity object) {
    // Direct assignment requires these activity fields to stay non-private.
    object.mServiceDataSource = mServiceDataSource.get();
    object.mUriClient = mUriClient.get();
    object.mInstagramHandlePref = mInstagramHandlePref.get();
    object.mAuthTokenProperty = mAuthTokenProperty.get();
    object.mStatHatService = mStatHatService.get();
    supertype.injectMembers(object);
  }
}
