/*
 * Injects Picasso into QuipView for Dagger. attach asks the linker for the Picasso binding, and
 * getDependencies reports it as a member dependency. injectMembers copies that binding's instance
 * into the field, so attach must run before injectMembers.
 */
package com.timehop.ui.views;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class QuipView$$InjectAdapter extends Binding<QuipView> implements MembersInjector<QuipView> {
  private Binding<Picasso> mPicasso;

  public QuipView$$InjectAdapter() {
    // There is no provide key, so this binding only fills the fields of an existing QuipView, and
    // it is not a singleton.
    super(null, "members/com.timehop.ui.views.QuipView", false, QuipView.class);
  }

  @Override
  public void attach(Linker linker) {
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", QuipView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPicasso);
  }

  @Override
  public void injectMembers(QuipView object) {
    object.mPicasso = mPicasso.get();
  }

}
