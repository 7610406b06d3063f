/*
 * Supplies the V2 content interceptor from the module, rejecting a null result with a
 * NullPointerException.
 */
package com.timehop.dagger.modules;

import com.timehop.data.api.TimehopV2ContentInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseApiModule_TimehopV2ContentInterceptorFactory implements Factory<TimehopV2ContentInterceptor> {
  private final BaseApiModule module;

  public BaseApiModule_TimehopV2ContentInterceptorFactory(BaseApiModule module) {
    this.module = module;
  }

  @Override
  public TimehopV2ContentInterceptor get() {
    // Asks the module on every get, so each call yields a new interceptor.
    return Preconditions.checkNotNull(module.timehopV2ContentInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimehopV2ContentInterceptor> create(BaseApiModule module) {
    return new BaseApiModule_TimehopV2ContentInterceptorFactory(module);
  }
}
