/*
 * Supplies the ObjectStore of TimehopLegacyUser to Dagger by passing the application and Gson from
 * their providers into CacheModule.provideLegacyUserStore. The constructor and create only keep
 * the module and providers, and get() does the work.
 */
package com.timehop.dagger.modules;

import com.google.gson.Gson;
import com.timehop.TimehopBaseApplication;
import com.timehop.data.ObjectStore;
import com.timehop.data.model.v2.TimehopLegacyUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_ProvideLegacyUserStoreFactory implements Factory<ObjectStore<TimehopLegacyUser>> {
  private final CacheModule module;
  private final Provider<TimehopBaseApplication> appProvider;
  private final Provider<Gson> gsonProvider;

  /**
   * These asserts take effect only when assertions are enabled; otherwise a null argument is first
   * noticed when get() dereferences it.
   */
  public CacheModule_ProvideLegacyUserStoreFactory(CacheModule module, Provider<TimehopBaseApplication> appProvider, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override 
  public ObjectStore<TimehopLegacyUser> get() {  
    // Every call asks both providers and the module anew, and if the module returns null this
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLegacyUserStore(appProvider.get(), gsonProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectStore<TimehopLegacyUser>> create(CacheModule module, Provider<TimehopBaseApplication> appProvider, Provider<Gson> gsonProvider) {  
    return new CacheModule_ProvideLegacyUserStoreFactory(module, appProvider, gsonProvider);
  }
}
