/*
 * Supplies the ObjectStore of TimehopSession to Dagger by passing the application and Gson from
 * their providers into CacheModule.provideSessionStore. The constructor and create just store the
 * three dependencies, and get() performs the lookup and null check.
 */
package com.timehop.dagger.modules;

import com.google.gson.Gson;
import com.timehop.TimehopBaseApplication;
import com.timehop.data.ObjectStore;
import com.timehop.data.model.v2.TimehopSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_ProvideSessionStoreFactory implements Factory<ObjectStore<TimehopSession>> {
  private final CacheModule module;
  private final Provider<TimehopBaseApplication> appProvider;
  private final Provider<Gson> gsonProvider;

  /**
   * The asserts apply only when assertions are enabled; otherwise a null argument fails later,
   * when get() dereferences it.
   */
  public CacheModule_ProvideSessionStoreFactory(CacheModule module, Provider<TimehopBaseApplication> appProvider, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override 
  public ObjectStore<TimehopSession> get() {  
    // Each get() queries both providers and calls the module again, and a null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSessionStore(appProvider.get(), gsonProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectStore<TimehopSession>> create(CacheModule module, Provider<TimehopBaseApplication> appProvider, Provider<Gson> gsonProvider) {  
    return new CacheModule_ProvideSessionStoreFactory(module, appProvider, gsonProvider);
  }
}
