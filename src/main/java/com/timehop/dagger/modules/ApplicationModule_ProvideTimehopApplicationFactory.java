/*
 * Dagger factory that returns the application instance stored in the module. Since the module
 * keeps the object it was constructed with, every get yields that same application.
 */
package com.timehop.dagger.modules;

import com.timehop.TimehopBaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideTimehopApplicationFactory implements Factory<TimehopBaseApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTimehopApplicationFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TimehopBaseApplication get() {  
    // If the module was constructed with a null application, this throws NullPointerException
    // instead of returning it.
    return Preconditions.checkNotNull(
        module.provideTimehopApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimehopBaseApplication> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideTimehopApplicationFactory(module);
  }
}
