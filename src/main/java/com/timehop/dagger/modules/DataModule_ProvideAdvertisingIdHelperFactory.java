/*
 * Adapts DataModule.provideAdvertisingIdHelper to Dagger's Factory interface; get calls the module
 * every time, so each call returns a new AdvertisingIdHelper.
 */
package com.timehop.dagger.modules;

import com.timehop.utilities.AdvertisingIdHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideAdvertisingIdHelperFactory implements Factory<AdvertisingIdHelper> {
  private final DataModule module;

  public DataModule_ProvideAdvertisingIdHelperFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override 
  public AdvertisingIdHelper get() {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(
        module.provideAdvertisingIdHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdvertisingIdHelper> create(DataModule module) {
    return new DataModule_ProvideAdvertisingIdHelperFactory(module);
  }
}
