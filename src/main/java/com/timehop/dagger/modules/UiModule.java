/*
 * Dagger module that binds ActivityFrameFactory to its shared DEFAULT instance.
 */
package com.timehop.dagger.modules;

import com.timehop.ui.ActivityFrameFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class UiModule {
  @Provides
  ActivityFrameFactory provideActivityFrameFactory() {
    return ActivityFrameFactory.DEFAULT;
  }
}
