/*
 * Dagger factory for SmsReader: each call to get builds a new reader from the application returned
 * by the provider at that moment.
 */
package com.timehop.utilities;

import com.timehop.TimehopBaseApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmsReader_Factory implements Factory<SmsReader> {
  private final Provider<TimehopBaseApplication> applicationProvider;

  public SmsReader_Factory(Provider<TimehopBaseApplication> applicationProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, in get.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SmsReader get() {
    return new SmsReader(applicationProvider.get());
  }

  public static Factory<SmsReader> create(Provider<TimehopBaseApplication> applicationProvider) {
    return new SmsReader_Factory(applicationProvider);
  }
}
