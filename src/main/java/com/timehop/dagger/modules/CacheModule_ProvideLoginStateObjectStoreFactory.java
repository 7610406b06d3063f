/*
 * Supplies the ObjectStore of LoginState to Dagger by passing the application and Gson from their
 * providers into CacheModule.provideLoginStateObjectStore. The constructor and create only hold
 * the dependencies, and the lookup and null check happen in get().
 */
package com.timehop.dagger.modules;

import com.google.gson.Gson;
import com.timehop.TimehopBaseApplication;
import com.timehop.data.ObjectStore;
import com.timehop.data.model.v2.LoginState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_ProvideLoginStateObjectStoreFactory implements Factory<ObjectStore<LoginState>> {
  private final CacheModule module;
  private final Provider<TimehopBaseApplication> appProvider;
  private final Provider<Gson> gsonProvider;

  /**
   * The asserts run only with assertions enabled, so otherwise a null module or provider is first
   * hit when get() dereferences it.
   */
  public CacheModule_ProvideLoginStateObjectStoreFactory(CacheModule module, Provider<TimehopBaseApplication> appProvider, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override 
  public ObjectStore<LoginState> get() {  
    // Both providers and the module method run on each call, and a null store throws
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideLoginStateObjectStore(appProvider.get(), gsonProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectStore<LoginState>> create(CacheModule module, Provider<TimehopBaseApplication> appProvider, Provider<Gson> gsonProvider) {  
    return new CacheModule_ProvideLoginStateObjectStoreFactory(module, appProvider, gsonProvider);
  }
}
