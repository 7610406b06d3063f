/*
 * Exposes DataModule's CrashlyticsCore as a Factory; get returns the instance built in the
 * DataModule constructor, so repeated calls give the same object.
 */
package com.timehop.dagger.modules;

import com.crashlytics.android.core.CrashlyticsCore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideCrashlyticsCoreFactory implements Factory<CrashlyticsCore> {
  private final DataModule module;

  public DataModule_ProvideCrashlyticsCoreFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override 
  public CrashlyticsCore get() {
    // A null from the module fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideCrashlyticsCore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CrashlyticsCore> create(DataModule module) {
    return new DataModule_ProvideCrashlyticsCoreFactory(module);
  }
}
