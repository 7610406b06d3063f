/*
 * Supplies the ObjectStore of TimehopUser to Dagger by calling CacheModule.provideUserStore with
 * the application and Gson from their providers. The constructor and create only keep the three
 * dependencies, and all work happens in get().
 */
package com.timehop.dagger.modules;

import com.google.gson.Gson;
import com.timehop.TimehopBaseApplication;
import com.timehop.data.ObjectStore;
import com.timehop.data.model.v2.TimehopUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_ProvideUserStoreFactory implements Factory<ObjectStore<TimehopUser>> {
  private final CacheModule module;
  private final Provider<TimehopBaseApplication> appProvider;
  private final Provider<Gson> gsonProvider;

  /**
   * The asserts only run when assertions are enabled, so a null argument may otherwise pass until
   * get() dereferences it.
   */
  public CacheModule_ProvideUserStoreFactory(CacheModule module, Provider<TimehopBaseApplication> appProvider, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override 
  public ObjectStore<TimehopUser> get() {  
    // Both providers and the module method are called afresh every time, and a null store throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUserStore(appProvider.get(), gsonProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectStore<TimehopUser>> create(CacheModule module, Provider<TimehopBaseApplication> appProvider, Provider<Gson> gsonProvider) {  
    return new CacheModule_ProvideUserStoreFactory(module, appProvider, gsonProvider);
  }
}
