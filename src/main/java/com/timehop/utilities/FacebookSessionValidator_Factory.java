/*
 * Dagger factory that creates a new FacebookSessionValidator on every get() call, giving it the
 * application from the injected provider; the static create method builds the factory.
 */
package com.timehop.utilities;

import com.timehop.TimehopBaseApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookSessionValidator_Factory
    implements Factory<FacebookSessionValidator> {
  private final Provider<TimehopBaseApplication> applicationProvider;

  public FacebookSessionValidator_Factory(
      Provider<TimehopBaseApplication> applicationProvider) {
    // Checked only when JVM assertions are enabled; a null provider otherwise fails later, at
    // get().
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FacebookSessionValidator get() {
    return new FacebookSessionValidator(applicationProvider.get());
  }

  public static Factory<FacebookSessionValidator> create(
      Provider<TimehopBaseApplication> applicationProvider) {
    return new FacebookSessionValidator_Factory(applicationProvider);
  }
}
