/*
 * Fills LocationView's Picasso field through Dagger member injection. attach requests the Picasso
 * binding from the linker, getDependencies lists it among the members bindings, and injectMembers
 * copies its current value into the view; attach has to come before injectMembers.
 */
package com.timehop.ui.views;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class LocationView$$InjectAdapter extends Binding<LocationView> implements MembersInjector<LocationView> {
  private Binding<Picasso> mPicasso;

  public LocationView$$InjectAdapter() {
    // Only a members key is given, with no provides key, and the binding is not a singleton.
    super(null, "members/com.timehop.ui.views.LocationView", false, LocationView.class);
  }

  @Override
  public void attach(Linker linker) {
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", LocationView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPicasso);
  }

  @Override
  public void injectMembers(LocationView object) {
    object.mPicasso = mPicasso.get();
  }
}
