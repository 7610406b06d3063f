/*
 * Dagger factory that asks the module for an AbepanelService on every get, handing it the Retrofit
 * its provider supplies at that moment.
 */
package com.timehop.dagger.modules;

import com.timehop.data.api.AbepanelService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AbepanelModule_ProvideAbepanelServiceFactory implements Factory<AbepanelService> {
  private final AbepanelModule module;
  private final Provider<Retrofit> retrofitProvider;

  public AbepanelModule_ProvideAbepanelServiceFactory(AbepanelModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AbepanelService get() {  
    // A null from the module becomes a NullPointerException with this message instead of being
    // injected, because the provides method is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideAbepanelService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AbepanelService> create(AbepanelModule module, Provider<Retrofit> retrofitProvider) {  
    return new AbepanelModule_ProvideAbepanelServiceFactory(module, retrofitProvider);
  }
}
