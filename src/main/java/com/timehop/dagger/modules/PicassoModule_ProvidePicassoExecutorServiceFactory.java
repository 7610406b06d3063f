/*
 * Wraps PicassoModule.providePicassoExecutorService as a Dagger Factory. On each get() it takes
 * the app from its provider and returns the module's thread pool.
 */
package com.timehop.dagger.modules;

import java.util.concurrent.ExecutorService;
import com.timehop.TimehopBaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PicassoModule_ProvidePicassoExecutorServiceFactory implements Factory<ExecutorService> {
  private final PicassoModule module;
  private final Provider<TimehopBaseApplication> appProvider;

  public PicassoModule_ProvidePicassoExecutorServiceFactory(
      PicassoModule module,
      Provider<TimehopBaseApplication> appProvider) {  assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  /**
   * Each call runs the module method again, creating a new pool; a null result raises
   * NullPointerException with the message below.
   */
  @Override
  public ExecutorService get() {  
    return Preconditions.checkNotNull(
        module.providePicassoExecutorService(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<ExecutorService> create(
      PicassoModule module,
      Provider<TimehopBaseApplication> appProvider) {  
    return new PicassoModule_ProvidePicassoExecutorServiceFactory(module, appProvider);
  }
}
