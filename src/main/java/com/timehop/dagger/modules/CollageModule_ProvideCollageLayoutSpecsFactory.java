/*
 * Exposes CollageModule's collage templates as a Dagger Factory. Each get() calls
 * provideCollageLayoutSpecs again, so every request receives a freshly built list, and a null
 * result throws NullPointerException with the given message.
 */
package com.timehop.dagger.modules;

import com.timehop.ui.views.CollageLayoutSpec;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class CollageModule_ProvideCollageLayoutSpecsFactory implements Factory<ArrayList<CollageLayoutSpec>> {
  private final CollageModule module;

  /**
   * The assert runs only when assertions are enabled; otherwise a null module fails at the first
   * get().
   */
  public CollageModule_ProvideCollageLayoutSpecsFactory(CollageModule module) {
    assert module != null;
    this.module = module;
  }

  @Override 
  public ArrayList<CollageLayoutSpec> get() {  
    return Preconditions.checkNotNull(
        module.provideCollageLayoutSpecs(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArrayList<CollageLayoutSpec>> create(CollageModule module) {  
    return new CollageModule_ProvideCollageLayoutSpecsFactory(module);
  }
}
