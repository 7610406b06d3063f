/*
 * Fills TimehopModule's static sDependencyWrapper field in two steps. attach asks the linker for
 * the DependencyWrapper binding, then inject stores that binding's value into the field. inject
 * depends on attach having run first, or the binding field is still null.
 */
package com.timehop.modules;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.StaticInjection;

public final class TimehopModule$$StaticInjection extends StaticInjection {
  private Binding<com.timehop.modules.TimehopModule.DependencyWrapper> sDependencyWrapper;

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    sDependencyWrapper =
        (Binding<com.timehop.modules.TimehopModule.DependencyWrapper>)
            linker.requestBinding("com.timehop.modules.TimehopModule$DependencyWrapper", com.timehop.modules.TimehopModule.class, getClass().getClassLoader());
  }

  @Override public void inject() {
    com.timehop.modules.TimehopModule.sDependencyWrapper = sDependencyWrapper.get();
  }
}
