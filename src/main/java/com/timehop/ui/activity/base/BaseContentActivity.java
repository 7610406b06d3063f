package com.timehop.ui.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.timehop.analytics.AnalyticsManager;
import com.timehop.dagger.components.SessionComponent;
import com.timehop.dagger.components.SessionedActivityComponent;
import com.timehop.utilities.ScreenshotObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the late 3.x content screens (photos, video, share): a signed-in screen whose
 * subgraph is {@code component}, null when there is no session (the login screen is then shown
 * and this one finishes), and whose content goes in the frame's content view. The screenshot
 * watchers the screen adds are injected and watch while it is in front.
 */
public abstract class BaseContentActivity extends TimehopLoggedInActivity {
  protected SessionedActivityComponent component;
  /** Set by the screen's injector. */
  public AnalyticsManager analytics;
  protected final List<ScreenshotObserver> screenshotObservers = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    component = sessionedActivityComponent;
  }

  @Override protected void onResume() {
    super.onResume();
    for (ScreenshotObserver observer : screenshotObservers) {
      getActivityComponent().inject(observer);
      observer.startWatching();
    }
  }

  @Override protected void onPause() {
    super.onPause();
    for (ScreenshotObserver observer : screenshotObservers) observer.stopWatching();
  }

  public List<ScreenshotObserver> getScreenshotObservers() {
    return screenshotObservers;
  }

  public ViewGroup getContentFrame() {
    return getContentView();
  }

  public void hideKeyboard(View view) {
    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
        .hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  public void showKeyboard(View view) {
    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
        .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
  }

  /** The signed-in session's subgraph: its user and session. */
  public SessionComponent session() {
    return getSessionComponent();
  }
}
