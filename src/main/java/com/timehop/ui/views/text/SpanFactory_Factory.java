/*
 * Dagger factory that builds a new SpanFactory on each get() call, passing it the application from
 * the provider, which selects the TimehopBaseApplication constructor.
 */
package com.timehop.ui.views.text;

import com.timehop.TimehopBaseApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpanFactory_Factory implements Factory<SpanFactory> {
  private final Provider<TimehopBaseApplication> appProvider;

  public SpanFactory_Factory(Provider<TimehopBaseApplication> appProvider) {
    // Checked only when JVM assertions are enabled; otherwise a null provider is stored and fails
    // with a NullPointerException at get().
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public SpanFactory get() {
    return new SpanFactory(appProvider.get());
  }

  public static Factory<SpanFactory> create(Provider<TimehopBaseApplication> appProvider) {
    return new SpanFactory_Factory(appProvider);
  }
}
