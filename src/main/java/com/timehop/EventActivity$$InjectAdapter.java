/*
 * Lets Dagger create an EventActivity and fill its fields: attach looks up the bindings for
 * Picasso, for the Boolean qualified with GmsAvailable and for the members of TimehopActivity.
 * getDependencies reports those bindings, and injectMembers copies the two values into the
 * activity before handing it to the superclass binding. attach must run before get or
 * injectMembers, because the three binding fields stay null until it does.
 */
package com.timehop;

import com.squareup.picasso.Picasso;
import com.timehop.ui.activity.base.TimehopActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EventActivity$$InjectAdapter extends Binding<EventActivity> implements Provider<EventActivity>, MembersInjector<EventActivity> {
  private Binding<Picasso> mPicasso;
  private Binding<Boolean> mGmsAvailable;
  private Binding<TimehopActivity> supertype;

  public EventActivity$$InjectAdapter() {
    super("com.timehop.EventActivity", "members/com.timehop.EventActivity", false, EventActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", EventActivity.class, getClass().getClassLoader());
    mGmsAvailable = (Binding<Boolean>) linker.requestBinding("@com.timehop.data.qualifiers.GmsAvailable()/java.lang.Boolean", EventActivity.class, getClass().getClassLoader());
    supertype = (Binding<TimehopActivity>) linker.requestBinding("members/com.timehop.ui.activity.base.TimehopActivity", EventActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members set and none into the get set, because the constructor takes
    // no arguments and every dependency is a field.
    injectMembersBindings.add(mPicasso);
    injectMembersBindings.add(mGmsAvailable);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EventActivity get() {
    EventActivity result = new EventActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EventActivity object) {
    object.mPicasso = mPicasso.get();
    object.mGmsAvailable = mGmsAvailable.get();
    // This class's own fields are set before the superclass binding fills the inherited ones.
    supertype.injectMembers(object);
  }

}
