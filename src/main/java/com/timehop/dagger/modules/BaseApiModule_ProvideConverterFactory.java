/*
 * Wraps the provided Gson in the module's converter factory each time get runs, throwing a
 * NullPointerException if the module returns null.
 */
package com.timehop.dagger.modules;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Converter;

public final class BaseApiModule_ProvideConverterFactory implements Factory<Converter.Factory> {
  private final BaseApiModule module;
  private final Provider<Gson> gsonProvider;

  public BaseApiModule_ProvideConverterFactory(BaseApiModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter.Factory get() {
    // Gson is taken from its provider at call time, not when this factory is built.
    return Preconditions.checkNotNull(module.provideConverter(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Converter.Factory> create(BaseApiModule module, Provider<Gson> gsonProvider) {
    return new BaseApiModule_ProvideConverterFactory(module, gsonProvider);
  }
}
