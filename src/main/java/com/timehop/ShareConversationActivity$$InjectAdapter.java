/*
 * Dagger binding for ShareConversationActivity that resolves eleven injected dependencies and the
 * base activity's own member injection, then assigns them to the activity's fields. The linker
 * calls attach first, which looks up one Binding per field by its string key; getDependencies then
 * reports those bindings to the graph. get builds a new activity and fills it, and injectMembers
 * fills an existing instance. Both depend on attach having run, because they read the bindings it
 * stored. Each field is set from its binding's current get() value, and then the TimehopActivity
 * fields are filled through the supertype binding.
 */
package com.timehop;

import com.squareup.picasso.Picasso;
import com.timehop.data.api.TimehopLegacyService;
import com.timehop.data.dao.ServiceDataSource;
import com.timehop.data.preferences.Property;
import com.timehop.facebook.FacebookSession;
import com.timehop.stathat.StatHatService;
import com.timehop.ui.activity.base.TimehopActivity;
import com.timehop.utilities.ImageResizer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

public final class ShareConversationActivity$$InjectAdapter extends Binding<ShareConversationActivity>
  implements Provider<ShareConversationActivity>, MembersInjector<ShareConversationActivity>
{
  /**
   * One Binding per injected field of the activity. Each is null until attach runs.
   */
  private Binding<TimehopLegacyService> mTimehopService;
  private Binding<ServiceDataSource> mServiceDataSource;
  private Binding<Scheduler> mIoScheduler;
  private Binding<Property<Boolean>> mShareToFacebookProperty;
  private Binding<Property<Boolean>> mShareToInstagramProperty;
  private Binding<Property<Boolean>> mShareToTwitterProperty;
  private Binding<Property<String>> mAuthTokenProperty;
  private Binding<ImageResizer> mImageResizer;
  private Binding<Picasso> mPicasso;
  private Binding<FacebookSession> mSession;
  private Binding<StatHatService> mStatHatService;
  /**
   * Performs member injection of the TimehopActivity base class, so its fields are filled as well
   * as this class's.
   */
  private Binding<TimehopActivity> supertype;

  public ShareConversationActivity$$InjectAdapter()
  {
    // The arguments are the provide key, the members-injection key, false (so no single instance
    // is kept) and the class that requires the bindings.
    super("com.timehop.ShareConversationActivity", "members/com.timehop.ShareConversationActivity", false, ShareConversationActivity.class);
  }

  public void attach(Linker linker)
  {
    // Each key is the fully qualified type name. Qualified fields add a prefix such as
    // @com.timehop.data.qualifiers.IoScheduler()/, and each key must match the key under which a
    // module provides the value.
    this.mTimehopService = ((Binding)linker.requestBinding("com.timehop.data.api.TimehopLegacyService", ShareConversationActivity.class, getClass().getClassLoader()));
    this.mServiceDataSource = ((Binding)linker.requestBinding("com.timehop.data.dao.ServiceDataSource", ShareConversationActivity.class, getClass().getClassLoader()));
    this.mIoScheduler = ((Binding)linker.requestBinding("@com.timehop.data.qualifiers.IoScheduler()/rx.Scheduler", ShareConversationActivity.class, getClass().getClassLoader()));
    // The three share properties have the same type, Property<Boolean>, and only their qualifier
    // prefixes tell them apart. Swapping a qualifier would wire a switch to another service's
    // setting.
    this.mShareToFacebookProperty = ((Binding)linker.requestBinding("@com.timehop.data.qualifiers.ShareToFacebook()/com.timehop.data.preferences.Property<java.lang.Boolean>", ShareConversationActivity.class, getClass().getClassLoader()));
    this.mShareToInstagramProperty = ((Binding)linker.requestBinding("@com.timehop.data.qualifiers.ShareToInstagram()/com.timehop.data.preferences.Property<java.lang.Boolean>", ShareConversationActivity.class, getClass().getClassLoader()));
    this.mShareToTwitterProperty = ((Binding)linker.requestBinding("@com.timehop.data.qualifiers.ShareToTwitter()/com.timehop.data.preferences.Property<java.lang.Boolean>", ShareConversationActivity.class, getClass().getClassLoader()));
    this.mAuthTokenProperty = ((Binding)linker.requestBinding("@com.timehop.data.qualifiers.AuthToken()/com.timehop.data.preferences.Property<java.lang.String>", ShareConversationActivity.class, getClass().getClassLoader()));
    this.mImageResizer = ((Binding)linker.requestBinding("com.timehop.utilities.ImageResizer", ShareConversationActivity.class, getClass().getClassLoader()));
    this.mPicasso = ((Binding)linker.requestBinding("com.squareup.picasso.Picasso", ShareConversationActivity.class, getClass().getClassLoader()));
    this.mSession = ((Binding)linker.requestBinding("com.timehop.facebook.FacebookSession", ShareConversationActivity.class, getClass().getClassLoader()));
    this.mStatHatService = ((Binding)linker.requestBinding("com.timehop.stathat.StatHatService", ShareConversationActivity.class, getClass().getClassLoader()));
    // The base activity is requested by its members/ key, so this binding supplies field injection
    // for TimehopActivity, not a new instance of it.
    this.supertype = ((Binding)linker.requestBinding("members/com.timehop.ui.activity.base.TimehopActivity", ShareConversationActivity.class, getClass().getClassLoader(), false, true));
  }

  /**
   * Every binding, supertype included, is reported as a members-injection dependency, and
   * getBindings stays empty. get uses the no-arg constructor and takes no constructor arguments.
   */
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(this.mTimehopService);
    injectMembersBindings.add(this.mServiceDataSource);
    injectMembersBindings.add(this.mIoScheduler);
    injectMembersBindings.add(this.mShareToFacebookProperty);
    injectMembersBindings.add(this.mShareToInstagramProperty);
    injectMembersBindings.add(this.mShareToTwitterProperty);
    injectMembersBindings.add(this.mAuthTokenProperty);
    injectMembersBindings.add(this.mImageResizer);
    injectMembersBindings.add(this.mPicasso);
    injectMembersBindings.add(this.mSession);
    injectMembersBindings.add(this.mStatHatService);
    injectMembersBindings.add(this.supertype);
  }

  public ShareConversationActivity get()
  {
    // Builds the activity with its no-arg constructor, then fills it in the same way as an
    // externally created instance.
    ShareConversationActivity result = new ShareConversationActivity();
    injectMembers(result);
    return result;
  }

  public void injectMembers(ShareConversationActivity object) {
    // Each get() returns the value the linked binding currently provides. The casts rely on the
    // keys in attach naming these exact types.
    object.mTimehopService = ((TimehopLegacyService)this.mTimehopService.get());
    object.mServiceDataSource = ((ServiceDataSource)this.mServiceDataSource.get());
    object.mIoScheduler = ((Scheduler)this.mIoScheduler.get());
    object.mShareToFacebookProperty = ((Property)this.mShareToFacebookProperty.get());
    object.mShareToInstagramProperty = ((Property)this.mShareToInstagramProperty.get());
    object.mShareToTwitterProperty = ((Property)this.mShareToTwitterProperty.get());
    object.mAuthTokenProperty = ((Property)this.mAuthTokenProperty.get());
    object.mImageResizer = ((ImageResizer)this.mImageResizer.get());
    object.mPicasso = ((Picasso)this.mPicasso.get());
    object.mSession = ((FacebookSession)this.mSession.get());
    object.mStatHatService = ((StatHatService)this.mStatHatService.get());
    // The base class's fields are injected after this class's own fields.
    this.supertype.injectMembers(object);
  }
}
