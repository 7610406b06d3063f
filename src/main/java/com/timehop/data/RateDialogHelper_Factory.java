/*
 * Builds RateDialogHelper instances for Dagger from four Provider-supplied preference properties:
 * the earliest rate-nag date (Long), the app-open count and the significant-event count (Integer),
 * and whether the rate dialog was dismissed (Boolean). create wraps the providers, get resolves
 * them, and newInstance calls the constructor with the resolved values.
 */
package com.timehop.data;

import com.timehop.data.preferences.Property;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateDialogHelper_Factory implements Factory<RateDialogHelper> {
  /**
   * The providers are kept rather than their values, so every get call resolves all four again.
   */
  public final Provider<Property<Long>> earliestRateNagDatePropertyProvider;

  public final Provider<Property<Integer>> appOpenCountPropertyProvider;

  public final Provider<Property<Integer>> significantEventCountPropertyProvider;

  public final Provider<Property<Boolean>> hasDismissedRateDialogPropertyProvider;

  public RateDialogHelper_Factory(
      Provider<Property<Long>> earliestRateNagDatePropertyProvider,
      Provider<Property<Integer>> appOpenCountPropertyProvider,
      Provider<Property<Integer>> significantEventCountPropertyProvider,
      Provider<Property<Boolean>> hasDismissedRateDialogPropertyProvider) {
    this.earliestRateNagDatePropertyProvider = earliestRateNagDatePropertyProvider;
    this.appOpenCountPropertyProvider = appOpenCountPropertyProvider;
    this.significantEventCountPropertyProvider = significantEventCountPropertyProvider;
    this.hasDismissedRateDialogPropertyProvider = hasDismissedRateDialogPropertyProvider;
  }

  @Override
  public RateDialogHelper get() {
    // Each call asks every provider for a value and builds a new RateDialogHelper; nothing is
    // cached here, so any sharing depends only on what the providers hand back.
    return newInstance(
        earliestRateNagDatePropertyProvider.get(),
        appOpenCountPropertyProvider.get(),
        significantEventCountPropertyProvider.get(),
        hasDismissedRateDialogPropertyProvider.get());
  }

  public static RateDialogHelper_Factory create(
      Provider<Property<Long>> earliestRateNagDatePropertyProvider,
      Provider<Property<Integer>> appOpenCountPropertyProvider,
      Provider<Property<Integer>> significantEventCountPropertyProvider,
      Provider<Property<Boolean>> hasDismissedRateDialogPropertyProvider) {
    return new RateDialogHelper_Factory(earliestRateNagDatePropertyProvider, appOpenCountPropertyProvider, significantEventCountPropertyProvider, hasDismissedRateDialogPropertyProvider);
  }

  /**
   * Argument order must match the RateDialogHelper constructor (date, open count, event count,
   * dismissed flag); the two Integer properties share a type, so swapping them would still
   * compile.
   */
  public static RateDialogHelper newInstance(Property<Long> earliestRateNagDateProperty,
      Property<Integer> appOpenCountProperty, Property<Integer> significantEventCountProperty,
      Property<Boolean> hasDismissedRateDialogProperty) {
    return new RateDialogHelper(earliestRateNagDateProperty, appOpenCountProperty, significantEventCountProperty, hasDismissedRateDialogProperty);
  }
}
