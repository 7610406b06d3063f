package com.timehop.dagger.modules;

import com.timehop.ui.ActivityFrame;
import com.timehop.ui.ActivityFrameFactory;
import com.timehop.ui.activity.base.TimehopLoggedInActivity;
import com.timehop.utilities.Snacker;

/**
 * Holds one activity; every binding here is built for that activity.
 */
public class LoggedInActivityModule {
  private final TimehopLoggedInActivity activity;

  public LoggedInActivityModule(TimehopLoggedInActivity activity) {
    this.activity = activity;
  }

  public TimehopLoggedInActivity timehopActivity() {
    return activity;
  }

  public ActivityFrame activityFrame(ActivityFrameFactory factory) {
    return factory.get(activity);
  }

  /**
   * Each call creates a new Snacker bound to the held activity.
   */
  public Snacker snacker() {
    return new Snacker(activity);
  }

}
