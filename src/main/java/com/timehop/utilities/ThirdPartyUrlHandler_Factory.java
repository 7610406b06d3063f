/*
 * Dagger factory for ThirdPartyUrlHandler: each call to get builds a new handler from the
 * application returned by the provider at that moment.
 */
package com.timehop.utilities;

import com.timehop.TimehopBaseApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThirdPartyUrlHandler_Factory implements Factory<ThirdPartyUrlHandler> {
  private final Provider<TimehopBaseApplication> appProvider;

  public ThirdPartyUrlHandler_Factory(Provider<TimehopBaseApplication> appProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, in get.
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public ThirdPartyUrlHandler get() {
    return new ThirdPartyUrlHandler(appProvider.get());
  }

  public static Factory<ThirdPartyUrlHandler> create(Provider<TimehopBaseApplication> appProvider) {
    return new ThirdPartyUrlHandler_Factory(appProvider);
  }
}
