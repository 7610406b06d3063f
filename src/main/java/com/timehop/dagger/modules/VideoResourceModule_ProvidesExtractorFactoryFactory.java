/*
 * A Dagger factory singleton that calls VideoResourceModule.providesExtractorFactory() on every
 * get, checks the result for null with Dagger's Preconditions, and hands out INSTANCE from create.
 */
package com.timehop.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public enum VideoResourceModule_ProvidesExtractorFactoryFactory implements Factory<com.google.android.exoplayer2.extractor.i> {
  INSTANCE;

  @Override
  public com.google.android.exoplayer2.extractor.i get() {
    return Preconditions.checkNotNull(VideoResourceModule.providesExtractorFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.google.android.exoplayer2.extractor.i> create() {
    return INSTANCE;
  }
}
