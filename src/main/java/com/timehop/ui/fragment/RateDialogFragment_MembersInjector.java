/*
 * Fills the two preference fields of a RateDialogFragment from the providers passed to its
 * constructor or to create. Each injectMembers call asks both providers again, so the fragment
 * gets whatever each returns at that moment.
 */
package com.timehop.ui.fragment;

import com.timehop.data.preferences.Property;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateDialogFragment_MembersInjector implements MembersInjector<RateDialogFragment> {
  private final Provider<Property<Long>> earliestRateNagDatePropertyProvider;
  private final Provider<Property<Boolean>> hasDismissedRateDialogPropertyProvider;

  public RateDialogFragment_MembersInjector(Provider<Property<Long>> earliestRateNagDatePropertyProvider, Provider<Property<Boolean>> hasDismissedRateDialogPropertyProvider) {
    // Only checked when the JVM runs with assertions enabled; with them off, a null provider is
    // stored and fails in injectMembers.
    assert earliestRateNagDatePropertyProvider != null;
    this.earliestRateNagDatePropertyProvider = earliestRateNagDatePropertyProvider;
    assert hasDismissedRateDialogPropertyProvider != null;
    this.hasDismissedRateDialogPropertyProvider = hasDismissedRateDialogPropertyProvider;
  }

  public static MembersInjector<RateDialogFragment> create(Provider<Property<Long>> earliestRateNagDatePropertyProvider, Provider<Property<Boolean>> hasDismissedRateDialogPropertyProvider) {
    return new RateDialogFragment_MembersInjector(earliestRateNagDatePropertyProvider, hasDismissedRateDialogPropertyProvider);
  }

  /**
   * RateDialogFragment calls this from onActivityCreated through its injector; a null fragment
   * throws and a second call replaces both fields.
   */
  @Override
  public void injectMembers(RateDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.earliestRateNagDateProperty = earliestRateNagDatePropertyProvider.get();
    instance.hasDismissedRateDialogProperty = hasDismissedRateDialogPropertyProvider.get();
  }
}
