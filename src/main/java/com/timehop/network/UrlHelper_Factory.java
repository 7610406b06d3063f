/*
 * Gives a new UrlHelper on every get(), taking the application from the injected provider at the
 * time of that call. Because this factory shares UrlHelper's package, it can reach the
 * package-private constructor through the Dagger Factory interface.
 */
package com.timehop.network;

import com.timehop.TimehopBaseApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UrlHelper_Factory implements Factory<UrlHelper> {
  private final Provider<TimehopBaseApplication> applicationProvider;

  public UrlHelper_Factory(Provider<TimehopBaseApplication> applicationProvider) {
    // The assert runs only when JVM assertions are enabled. Otherwise a null provider goes
    // unnoticed until get() calls it.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UrlHelper get() {
    return new UrlHelper(applicationProvider.get());
  }

  public static Factory<UrlHelper> create(Provider<TimehopBaseApplication> applicationProvider) {
    return new UrlHelper_Factory(applicationProvider);
  }
}
