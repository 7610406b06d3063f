/*
 * Dependency-injection factory that builds a new MediaStoreReader on each get(), handing it the
 * application object fetched from the held provider at that moment; create() wraps the
 * constructor.
 */
package com.timehop.utilities;

import com.timehop.TimehopBaseApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaStoreReader_Factory implements Factory<MediaStoreReader> {
  private final Provider<TimehopBaseApplication> appProvider;

  public MediaStoreReader_Factory(Provider<TimehopBaseApplication> appProvider) {
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public MediaStoreReader get() {
    return new MediaStoreReader(appProvider.get());
  }

  public static Factory<MediaStoreReader> create(Provider<TimehopBaseApplication> appProvider) {
    return new MediaStoreReader_Factory(appProvider);
  }
}
