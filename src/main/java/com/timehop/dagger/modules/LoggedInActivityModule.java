/*
 * Supplies objects tied to one TimehopLoggedInActivity: the activity itself, an ActivityFrame that
 * ActivityFrameFactory builds for it, and a Snacker constructed with it. It also supplies a map
 * from view type to the delegates that render content rows.
 */
package com.timehop.dagger.modules;

import com.timehop.ui.ActivityFrame;
import com.timehop.ui.ActivityFrameFactory;
import com.timehop.ui.activity.base.TimehopLoggedInActivity;
import com.timehop.ui.adapters.ContentAdapter;
import com.timehop.ui.adapters.VideoAdapter;
import com.timehop.ui.adapters.delegates.AdapterDelegate;
import com.timehop.ui.adapters.delegates.ContentImageDelegate;
import com.timehop.ui.adapters.delegates.ContentVideoDelegate;
import com.timehop.utilities.Snacker;

import java.util.HashMap;
import java.util.Map;

public class LoggedInActivityModule {
  /**
   * Set once in the constructor with no null check, and used by every provider here, so one module
   * instance serves one activity.
   */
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

  public Snacker snacker() {
    // A new Snacker for each call.
    return new Snacker(activity);
  }

  /**
   * The rows of a memory's details that InteractionsActivity leaves to delegates, by view type:
   * its photo (117) and its video (107).
   */
  public Map<Integer, AdapterDelegate<ContentAdapter.Item>> contentDelegates(VideoAdapter videoAdapter) {
    // Each call builds a new HashMap with exactly two entries; only the video delegate receives
    // the supplied VideoAdapter. A view type other than these two keys gets null from get.
    Map<Integer, AdapterDelegate<ContentAdapter.Item>> delegates = new HashMap<>();
    delegates.put(117, new ContentImageDelegate());
    delegates.put(107, new ContentVideoDelegate(videoAdapter));
    return delegates;
  }
}
