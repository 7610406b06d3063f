/*
 * Supplies LinkView's Picasso field through Dagger member injection. attach asks the linker for
 * the Picasso binding, getDependencies reports it as a members dependency, and injectMembers
 * copies the binding's value into the field, so attach must run before injectMembers.
 */
package com.timehop.ui.views;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class LinkView$$InjectAdapter extends Binding<LinkView> implements MembersInjector<LinkView> {
  private Binding<Picasso> mPicasso;

  public LinkView$$InjectAdapter() {
    // Only a members key is given, with no provides key, and false marks the binding as not a
    // singleton.
    super(null, "members/com.timehop.ui.views.LinkView", false, LinkView.class);
  }

  @Override
  public void attach(Linker linker) {
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", LinkView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPicasso);
  }

  @Override
  public void injectMembers(LinkView object) {
    object.mPicasso = mPicasso.get();
  }
}
