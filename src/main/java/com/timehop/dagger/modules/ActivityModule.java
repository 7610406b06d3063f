/*
 * Holds the TimehopActivity passed in at construction and hands it to an ActivityFrameFactory to
 * produce that activity's ActivityFrame.
 */
package com.timehop.dagger.modules;

import com.timehop.ui.ActivityFrame;
import com.timehop.ui.ActivityFrameFactory;
import com.timehop.ui.activity.base.TimehopActivity;

public class ActivityModule {
  private final TimehopActivity activity;

  public ActivityModule(final TimehopActivity activity) {
    this.activity = activity;
  }

  public ActivityFrame activityFrame(final ActivityFrameFactory factory) {
    return factory.get(activity);
  }
}
