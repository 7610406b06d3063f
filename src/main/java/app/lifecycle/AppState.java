/*
 * Process-wide singleton holding the lifecycle state the tracker updates, built on class load with
 * a new tracker and store and with both flags false.
 */
package app.lifecycle;

import java.util.Date;

import app.injection.x2_2;

public final class AppState {

  public x2_2 store;
  public ActivityLifecycleTracker tracker;
  public Date lastActivated;
  public boolean enabled;
  public boolean paused;

  public static final AppState INSTANCE;

  static {
    ActivityLifecycleTracker tracker = new ActivityLifecycleTracker();
    AppState appState = new AppState();
    appState.store = new x2_2();
    appState.tracker = tracker;
    INSTANCE = appState;
  }
}
