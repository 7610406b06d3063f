package com.timehop.ui.activity.base;

import android.os.Bundle;
import android.view.ViewGroup;

import com.timehop.analytics.AnalyticsManager;
import com.timehop.dagger.components.SessionComponent;
import com.timehop.dagger.components.SessionedActivityComponent;

/**
 * Base of the late 3.x content screens (photos, video, share): a signed-in screen whose
 * subgraph is {@code component}, null when there is no session (the login screen is then shown
 * and this one finishes), and whose content goes in the frame's content view.
 */
public abstract class BaseActivity3 extends TimehopLoggedInActivity {
  protected SessionedActivityComponent component;
  /** Set by the screen's injector. */
  public AnalyticsManager analytics;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    component = sessionedActivityComponent;
  }

  public ViewGroup getContentFrame() {
    return getContentView();
  }

  /** The signed-in session's subgraph: its user and session. */
  public SessionComponent session() {
    return getSessionComponent();
  }
}
