/*
 * Dagger factory that builds a new ContentSourceClient on each get() from the current values of a
 * data store provider and a service provider; create is an equivalent static entry point.
 */
package com.timehop.data.api;

import com.timehop.data.dao.ContentSourceDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentSourceClient_Factory implements Factory<ContentSourceClient> {
  private final Provider<ContentSourceDataStore> storeProvider;
  private final Provider<TimehopService> serviceProvider;

  public ContentSourceClient_Factory(Provider<ContentSourceDataStore> storeProvider,
      Provider<TimehopService> serviceProvider) {  
    // Asserts only run with assertions enabled, so a null provider otherwise fails at get().
    assert storeProvider != null;
    this.storeProvider = storeProvider;  
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override public ContentSourceClient get() {  
    return new ContentSourceClient(
        storeProvider.get(), 
        serviceProvider.get());
  }

  public static Factory<ContentSourceClient> create(Provider<ContentSourceDataStore> storeProvider,
      Provider<TimehopService> serviceProvider) {  
    return new ContentSourceClient_Factory(
        storeProvider, 
        serviceProvider);
  }
}
