/*
 * A Dagger factory singleton that calls VideoStateModule.providesStateArray() for a SparseArray of
 * VideoState on every get, and a null result raises a NullPointerException instead of being
 * returned.
 */
package com.timehop.dagger.modules;

import android.util.SparseArray;

import com.timehop.ui.video.VideoState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public enum VideoStateModule_ProvidesStateArrayFactory implements Factory<SparseArray<VideoState>> {
  INSTANCE;

  @Override
  public SparseArray<VideoState> get() {
    return Preconditions.checkNotNull(VideoStateModule.providesStateArray(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SparseArray<VideoState>> create() {
    return INSTANCE;
  }
}
