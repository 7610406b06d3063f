/*
 * A Dagger binding that creates ThenAndNowFragment instances and fills in their injected members.
 * attach must run first, because it asks the linker for the Picasso binding and for the
 * TimehopFragment members binding. getDependencies reports both of these as member-injection
 * dependencies. get builds the fragment with the no-argument constructor and then calls
 * injectMembers, which sets mPicasso and runs the supertype's injection.
 */
package com.timehop.ui.fragment;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ThenAndNowFragment$$InjectAdapter extends Binding<ThenAndNowFragment> implements Provider<ThenAndNowFragment>, MembersInjector<ThenAndNowFragment> {
  private Binding<Picasso> mPicasso;
  private Binding<TimehopFragment> supertype;

  public ThenAndNowFragment$$InjectAdapter() {
    // The third argument, false, marks this binding as not a singleton, so each get call builds a
    // new fragment.
    super("com.timehop.ui.fragment.ThenAndNowFragment", "members/com.timehop.ui.fragment.ThenAndNowFragment", false, ThenAndNowFragment.class);
  }

  @Override public void attach(Linker linker) {
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ThenAndNowFragment.class, getClass().getClassLoader());
    supertype = (Binding<TimehopFragment>) linker.requestBinding("members/com.timehop.ui.fragment.TimehopFragment", ThenAndNowFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPicasso);
    injectMembersBindings.add(supertype);
  }

  @Override public ThenAndNowFragment get() {
    ThenAndNowFragment result = new ThenAndNowFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ThenAndNowFragment object) {
    object.mPicasso = mPicasso.get();
    supertype.injectMembers(object);
  }

}
