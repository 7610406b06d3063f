/*
 * Dagger binding that fills the two injected fields of DayFooterView. attach resolves each
 * dependency by its key string through the Linker, getDependencies reports both as
 * member-injection dependencies, and injectMembers copies their current values into the view, so
 * attach must run before injectMembers.
 */
package com.timehop.ui.views;

import com.squareup.picasso.Picasso;
import com.timehop.data.preferences.Property;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class DayFooterView$$InjectAdapter extends Binding<DayFooterView> implements MembersInjector<DayFooterView> {
  private Binding<Property<Long>> mFirstDayEndProperty;
  private Binding<Picasso> mPicasso;

  public DayFooterView$$InjectAdapter() {
    super(null, "members/com.timehop.ui.views.DayFooterView", NOT_SINGLETON, DayFooterView.class);
  }

  @Override public void attach(Linker linker) {
    // The key puts the FirstDayEnd qualifier ahead of the type, so only a Property<Long> bound
    // with that qualifier matches.
    mFirstDayEndProperty = (Binding<Property<Long>>) linker.requestBinding("@com.timehop.data.preferences.annotations.FirstDayEnd()/com.timehop.data.preferences.Property<java.lang.Long>", DayFooterView.class, getClass().getClassLoader());
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", DayFooterView.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mFirstDayEndProperty);
    injectMembersBindings.add(mPicasso);
  }

  @Override public void injectMembers(DayFooterView object) {
    object.mFirstDayEndProperty = mFirstDayEndProperty.get();
    object.mPicasso = mPicasso.get();
  }
}
