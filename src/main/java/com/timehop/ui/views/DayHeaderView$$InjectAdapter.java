/*
 * Dagger binding that supplies DayHeaderView's two injected fields: the FirstDayEnd-qualified
 * Property<Long> and a Provider<LocalDate>. attach looks both up by key through the Linker,
 * getDependencies lists them as member-injection dependencies and injectMembers assigns them, so
 * attach must precede injectMembers.
 */
package com.timehop.ui.views;

import com.timehop.data.preferences.Property;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.joda.time.LocalDate;

public final class DayHeaderView$$InjectAdapter extends Binding<DayHeaderView> implements MembersInjector<DayHeaderView> {
  private Binding<Property<Long>> mFirstDayEndProperty;
  private Binding<Provider<LocalDate>> mTimehopDateProvider;

  public DayHeaderView$$InjectAdapter() {
    super(null, "members/com.timehop.ui.views.DayHeaderView", NOT_SINGLETON, DayHeaderView.class);
  }

  @Override public void attach(Linker linker) {
    mFirstDayEndProperty = (Binding<Property<Long>>) linker.requestBinding("@com.timehop.data.preferences.annotations.FirstDayEnd()/com.timehop.data.preferences.Property<java.lang.Long>", DayHeaderView.class, getClass().getClassLoader());
    // The Provider itself is requested rather than a LocalDate, so the view can ask for a fresh
    // date on every updateDate call.
    mTimehopDateProvider = (Binding<Provider<LocalDate>>) linker.requestBinding("javax.inject.Provider<org.joda.time.LocalDate>", DayHeaderView.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mFirstDayEndProperty);
    injectMembersBindings.add(mTimehopDateProvider);
  }

  @Override public void injectMembers(DayHeaderView object) {
    object.mFirstDayEndProperty = mFirstDayEndProperty.get();
    object.mTimehopDateProvider = mTimehopDateProvider.get();
  }
}
