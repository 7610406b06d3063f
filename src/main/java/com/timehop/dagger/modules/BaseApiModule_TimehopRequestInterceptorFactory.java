/*
 * Supplies the request interceptor built from the application object; the application is resolved
 * only when get runs.
 */
package com.timehop.dagger.modules;

import com.timehop.TimehopBaseApplication;
import com.timehop.data.api.TimehopRequestInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BaseApiModule_TimehopRequestInterceptorFactory implements Factory<TimehopRequestInterceptor> {
  private final BaseApiModule module;
  private final Provider<TimehopBaseApplication> appProvider;

  public BaseApiModule_TimehopRequestInterceptorFactory(BaseApiModule module, Provider<TimehopBaseApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public TimehopRequestInterceptor get() {
    // Each get builds a new interceptor; a null result throws NullPointerException with the
    // message.
    return Preconditions.checkNotNull(module.timehopRequestInterceptor(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimehopRequestInterceptor> create(BaseApiModule module, Provider<TimehopBaseApplication> appProvider) {
    return new BaseApiModule_TimehopRequestInterceptorFactory(module, appProvider);
  }
}
