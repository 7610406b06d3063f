/*
 * Supplies the ObjectStore holding a map from String keys to Issue objects, named as an issue
 * precache, to Dagger. It does this by passing the application and Gson from their providers into
 * CacheModule.provideIssuePrecache. The constructor and create only keep the dependencies, and
 * get() does the work.
 */
package com.timehop.dagger.modules;

import com.google.gson.Gson;
import com.timehop.TimehopBaseApplication;
import com.timehop.data.ObjectStore;
import com.timehop.data.model.v2.Issue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

public final class CacheModule_ProvideIssuePrecacheFactory implements Factory<ObjectStore<HashMap<String, Issue>>> {
  private final CacheModule module;
  private final Provider<TimehopBaseApplication> appProvider;
  private final Provider<Gson> gsonProvider;

  /**
   * The asserts are checked only when assertions are enabled; otherwise a null argument surfaces
   * later, when get() dereferences it.
   */
  public CacheModule_ProvideIssuePrecacheFactory(CacheModule module, Provider<TimehopBaseApplication> appProvider, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override 
  public ObjectStore<HashMap<String, Issue>> get() {  
    // Each get() pulls fresh values from both providers and calls the module again, and a null
    // result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideIssuePrecache(appProvider.get(), gsonProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectStore<HashMap<String, Issue>>> create(CacheModule module, Provider<TimehopBaseApplication> appProvider, Provider<Gson> gsonProvider) {  
    return new CacheModule_ProvideIssuePrecacheFactory(module, appProvider, gsonProvider);
  }
}
