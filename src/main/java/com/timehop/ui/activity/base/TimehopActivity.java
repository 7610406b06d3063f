package com.timehop.ui.activity.base;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.timehop.TimehopApplication;
import com.timehop.TimehopBaseApplication;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.dagger.components.ActivityComponent;
import com.timehop.dagger.modules.ActivityModule;
import com.timehop.data.TimehopFacebookCallbackManager;
import com.timehop.rx.RxLifecycleHelper;
import com.timehop.session.SessionManager;
import com.timehop.ui.ActivityFrame;

import java.util.ArrayList;
import java.util.List;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import rx.Observable;
import rx.Scheduler;

/**
 * Base of the app's screens of every version: the 4.x ones get their injector and session manager
 * through dagger.android; the 3.x ones get the fields below from their Dagger 2 components; the
 * oldest (those with a Dagger 1 injection adapter) are injected from the application's Dagger 1
 * graph when created.
 */
public abstract class TimehopActivity extends AppCompatActivity implements HasAndroidInjector {

  protected DispatchingAndroidInjector<Object> androidInjector;

  protected SessionManager sessionManager;

  protected Scheduler mainScheduler;
  protected Scheduler ioScheduler;
  protected TimehopFacebookCallbackManager callbackManager;
  protected ActivityFrame activityFrame;
  protected InputMethodManager inputManager;
  protected AnalyticsManager analyticsManager;
  protected TimehopBaseApplication timehopApplication;

  private ActivityComponent activityComponent;

  private RxLifecycleHelper rxLifecycleHelper;
  private final List<Runnable> queuedUiChanges = new ArrayList<>();
  protected boolean resumed;

  @Override
  public AndroidInjector<Object> androidInjector() {
    return this.androidInjector;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    if (hasDagger1Adapter(getClass())) {
      TimehopApplication.get(this).inject(this);
    }
    super.onCreate(savedInstanceState);
    rxLifecycleHelper = new RxLifecycleHelper(this);
  }

  private static boolean hasDagger1Adapter(Class<?> cls) {
    try {
      Class.forName(cls.getName() + "$$InjectAdapter", false, cls.getClassLoader());
      return true;
    } catch (ClassNotFoundException e) {
      return false;
    }
  }

  /**
   * The 3.x graph's subgraph for this screen (and its fragments), opened from the application's
   * component on first use and kept for the screen's life.
   */
  public ActivityComponent getActivityComponent() {
    if (activityComponent == null) {
      activityComponent = TimehopBaseApplication.get(this).getApplicationComponent()
          .plus(new ActivityModule(this));
    }
    return activityComponent;
  }

  /** The container the screen's content is in. */
  public ViewGroup getContentView() {
    return activityFrame != null ? activityFrame.getContentView()
        : (ViewGroup) findViewById(android.R.id.content);
  }

  /** The oldest screens' content: their layout in the content container, its views bound (ButterKnife). */
  public void setLayout(int layoutResId) {
    getLayoutInflater().inflate(layoutResId, getContentView());
    ButterKnife.inject(this);
  }

  /** Runs the change now while the screen is resumed, else when it next resumes. */
  public void queueUiChange(Runnable change) {
    if (resumed) {
      change.run();
    } else {
      queuedUiChanges.add(change);
    }
  }

  public <T> Observable<T> bindObservable(Observable<T> in) {
    return rxLifecycleHelper.bindObservable(in);
  }

  protected <T extends RxLifecycleHelper.RetainedState> T getRetainedState(Class<T> cls) {
    return rxLifecycleHelper.getRetainedState(cls);
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();
    resumed = true;
    if (activityFrame != null) {
      activityFrame.onActivityResumed();
    }
    List<Runnable> changes = new ArrayList<>(queuedUiChanges);
    queuedUiChanges.clear();
    for (Runnable change : changes) {
      change.run();
    }
  }

  @Override
  protected void onPause() {
    resumed = false;
    rxLifecycleHelper.onPause();
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    // Drops injected references before the framework tears the activity down, so they do not
    // outlive it.
    androidInjector = null;
    sessionManager = null;

    super.onDestroy();
  }
}
