/*
 * Wraps DataModule.provideVideoState. Each get returns a new, empty SimpleArrayMap from String to
 * VideoState, so only holders of the same returned map share video state.
 */
package com.timehop.dagger.modules;

import android.support.v4.util.SimpleArrayMap;

import com.timehop.data.model.v2.VideoState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideVideoStateFactory implements Factory<SimpleArrayMap<String, VideoState>> {
  private final DataModule module;

  public DataModule_ProvideVideoStateFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override 
  public SimpleArrayMap<String, VideoState> get() {
    // NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideVideoState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SimpleArrayMap<String, VideoState>> create(DataModule module) {
    return new DataModule_ProvideVideoStateFactory(module);
  }
}
