/*
 * Supplies TimehopUserClient instances for Dagger from four stored providers. All four are
 * resolved on every get(), so each call returns a new client.
 */
package com.timehop.data.api;

import com.timehop.data.ObjectStore;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.model.v2.TimehopLegacyUser;
import com.timehop.data.model.v2.TimehopUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimehopUserClient_Factory implements Factory<TimehopUserClient> {
  private final Provider<ObjectStore<TimehopUser>> userObjectStoreProvider;

  private final Provider<TimehopService> timehopServiceProvider;

  private final Provider<ContentSourceDataStore> contentSourceDataStoreProvider;

  /**
   * The current and legacy user stores are both ObjectStore providers, told apart only by their
   * type argument. Their order must match the TimehopUserClient constructor.
   */
  private final Provider<ObjectStore<TimehopLegacyUser>> legacyUserObjectStoreProvider;

  public TimehopUserClient_Factory(
      Provider<ObjectStore<TimehopUser>> userObjectStoreProvider,
      Provider<TimehopService> timehopServiceProvider,
      Provider<ContentSourceDataStore> contentSourceDataStoreProvider,
      Provider<ObjectStore<TimehopLegacyUser>> legacyUserObjectStoreProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider causes a
    // NullPointerException when get() calls it.
    assert userObjectStoreProvider != null;
    this.userObjectStoreProvider = userObjectStoreProvider;
    assert timehopServiceProvider != null;
    this.timehopServiceProvider = timehopServiceProvider;
    assert contentSourceDataStoreProvider != null;
    this.contentSourceDataStoreProvider = contentSourceDataStoreProvider;
    assert legacyUserObjectStoreProvider != null;
    this.legacyUserObjectStoreProvider = legacyUserObjectStoreProvider;
  }

  @Override
  public TimehopUserClient get() {
    return new TimehopUserClient(
        userObjectStoreProvider.get(),
        timehopServiceProvider.get(),
        contentSourceDataStoreProvider.get(),
        legacyUserObjectStoreProvider.get());
  }

  /**
   * Static shortcut with the same effect as the constructor, typed as Factory<TimehopUserClient>.
   */
  public static Factory<TimehopUserClient> create(
      Provider<ObjectStore<TimehopUser>> userObjectStoreProvider,
      Provider<TimehopService> timehopServiceProvider,
      Provider<ContentSourceDataStore> contentSourceDataStoreProvider,
      Provider<ObjectStore<TimehopLegacyUser>> legacyUserObjectStoreProvider) {
    return new TimehopUserClient_Factory(
        userObjectStoreProvider,
        timehopServiceProvider,
        contentSourceDataStoreProvider,
        legacyUserObjectStoreProvider);
  }
}
