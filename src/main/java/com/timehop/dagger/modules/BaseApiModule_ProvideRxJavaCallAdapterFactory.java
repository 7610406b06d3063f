/*
 * Supplies the module's RxJava call adapter factory, throwing a NullPointerException if the module
 * returns null.
 */
package com.timehop.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.CallAdapter;

public final class BaseApiModule_ProvideRxJavaCallAdapterFactory implements Factory<CallAdapter.Factory> {
  private final BaseApiModule module;

  public BaseApiModule_ProvideRxJavaCallAdapterFactory(BaseApiModule module) {
    this.module = module;
  }

  @Override
  public CallAdapter.Factory get() {
    // Each get asks the module again, which creates a new factory instance.
    return Preconditions.checkNotNull(module.provideRxJavaCallAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CallAdapter.Factory> create(BaseApiModule module) {
    return new BaseApiModule_ProvideRxJavaCallAdapterFactory(module);
  }
}
