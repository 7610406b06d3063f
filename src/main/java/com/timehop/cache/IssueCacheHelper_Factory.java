/*
 * Dagger factory that builds a new IssueCacheHelper on each get, pulling the force-refresh boolean
 * property and the issue-map object store from their providers at that moment. The static create
 * method is a shorthand for the constructor.
 */
package com.timehop.cache;

import com.timehop.data.ObjectStore;
import com.timehop.data.model.v2.Issue;
import com.timehop.data.preferences.Property;

import dagger.internal.Factory;

import java.util.HashMap;

import javax.inject.Provider;

public final class IssueCacheHelper_Factory implements Factory<IssueCacheHelper> {
  private final Provider<Property<Boolean>> forceRefreshPropertyProvider;
  private final Provider<ObjectStore<HashMap<String, Issue>>> cacheStoreProvider;

  public IssueCacheHelper_Factory(Provider<Property<Boolean>> forceRefreshPropertyProvider, Provider<ObjectStore<HashMap<String, Issue>>> cacheStoreProvider) {  
    // These asserts run only when the JVM enables assertions; otherwise a null provider passes
    // through and fails later, at the first get.
    assert forceRefreshPropertyProvider != null;
    this.forceRefreshPropertyProvider = forceRefreshPropertyProvider;
    assert cacheStoreProvider != null;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  @Override
  public IssueCacheHelper get() {  
    // Both providers are resolved on every call, so whether the property and store are shared
    // instances is decided by those providers, not here.
    return new IssueCacheHelper(forceRefreshPropertyProvider.get(), cacheStoreProvider.get());
  }

  public static Factory<IssueCacheHelper> create(Provider<Property<Boolean>> forceRefreshPropertyProvider, Provider<ObjectStore<HashMap<String, Issue>>> cacheStoreProvider) {  
    return new IssueCacheHelper_Factory(forceRefreshPropertyProvider, cacheStoreProvider);
  }
}
