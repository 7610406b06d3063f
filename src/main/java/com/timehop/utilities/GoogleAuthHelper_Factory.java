/*
 * Builds GoogleAuthHelper objects for dependency injection. It holds three providers, and each
 * get() pulls one value from each and passes them to the GoogleAuthHelper constructor in a fixed
 * order. create() is a static shortcut to the constructor.
 */
package com.timehop.utilities;

import com.timehop.data.api.TimehopService;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.preferences.Property;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleAuthHelper_Factory implements Factory<GoogleAuthHelper> {
  private final Provider<TimehopService> timehopServiceProvider;

  private final Provider<ContentSourceDataStore> contentSourceDataStoreProvider;

  private final Provider<Property<Boolean>> contentSourceChangedPropertyProvider;

  public GoogleAuthHelper_Factory(
      Provider<TimehopService> timehopServiceProvider,
      Provider<ContentSourceDataStore> contentSourceDataStoreProvider,
      Provider<Property<Boolean>> contentSourceChangedPropertyProvider) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later, with a NullPointerException inside get().
    assert timehopServiceProvider != null;
    this.timehopServiceProvider = timehopServiceProvider;
    assert contentSourceDataStoreProvider != null;
    this.contentSourceDataStoreProvider = contentSourceDataStoreProvider;
    assert contentSourceChangedPropertyProvider != null;
    this.contentSourceChangedPropertyProvider = contentSourceChangedPropertyProvider;
  }

  @Override
  public GoogleAuthHelper get() {
    // The providers are asked on every call, not at construction, so each get() builds a new
    // GoogleAuthHelper from whatever each provider returns at that moment.
    return new GoogleAuthHelper(
        timehopServiceProvider.get(),
        contentSourceDataStoreProvider.get(),
        contentSourceChangedPropertyProvider.get());
  }

  public static Factory<GoogleAuthHelper> create(
      Provider<TimehopService> timehopServiceProvider,
      Provider<ContentSourceDataStore> contentSourceDataStoreProvider,
      Provider<Property<Boolean>> contentSourceChangedPropertyProvider) {
    return new GoogleAuthHelper_Factory(
        timehopServiceProvider,
        contentSourceDataStoreProvider,
        contentSourceChangedPropertyProvider);
  }
}
