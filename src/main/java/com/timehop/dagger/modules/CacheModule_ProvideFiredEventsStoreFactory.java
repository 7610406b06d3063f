/*
 * Supplies the ObjectStore of an integer set for fired events to Dagger by calling
 * CacheModule.provideFiredEventsStore with the application and Gson taken from their providers.
 * The constructor and create only hold the three dependencies, and all work happens in get().
 */
package com.timehop.dagger.modules;

import com.google.gson.Gson;
import com.timehop.TimehopBaseApplication;
import com.timehop.data.ObjectStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class CacheModule_ProvideFiredEventsStoreFactory implements Factory<ObjectStore<Set<Integer>>> {
  private final CacheModule module;
  private final Provider<TimehopBaseApplication> appProvider;
  private final Provider<Gson> gsonProvider;

  /**
   * The asserts only run when assertions are enabled, so without them a null argument goes
   * unnoticed until get() dereferences it.
   */
  public CacheModule_ProvideFiredEventsStoreFactory(CacheModule module, Provider<TimehopBaseApplication> appProvider, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override 
  public ObjectStore<Set<Integer>> get() {  
    // Both providers and the module method are called again on every get(), and a null store
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFiredEventsStore(appProvider.get(), gsonProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectStore<Set<Integer>>> create(CacheModule module, Provider<TimehopBaseApplication> appProvider, Provider<Gson> gsonProvider) {  
    return new CacheModule_ProvideFiredEventsStoreFactory(module, appProvider, gsonProvider);
  }
}
