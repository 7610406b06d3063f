/*
 * Adapts Application.ActivityLifecycleCallbacks to separate single-method listeners, one per
 * lifecycle event. Each platform callback asks the matching abstract accessor for its listener and
 * forwards the arguments when it is non-null, so an unset listener makes that event a no-op.
 * Concrete storage and equality come from AutoParcel_SimpleLifecycleCallbacks, obtained via
 * builder().
 */
package com.timehop.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;

public abstract class SimpleLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

  /**
   * Chained setters for four of the seven listeners; build() freezes the chosen values into an
   * instance.
   */
  public interface Builder {

    SimpleLifecycleCallbacks build();

    Builder onCreateListener(OnActivityCreateListener listener);
    Builder onResumeListener(OnActivityResumeListener listener);
    Builder onPauseListener(OnActivityPauseListener listener);
    Builder onDestroyListener(OnActivityDestroyListener listener);
  }

  /**
   * Accessors return null for any listener that was not supplied; the dispatch methods below rely
   * on that null check.
   */
  @Nullable public abstract OnActivityCreateListener onCreateListener();
  @Nullable public abstract OnActivityStartListener onStartListener();
  @Nullable public abstract OnActivityResumeListener onResumeListener();
  @Nullable public abstract OnActivityPauseListener onPauseListener();
  @Nullable public abstract OnActivityStopListener onStopListener();
  @Nullable public abstract OnActivitySaveInstanceStateListener onSaveInstanceStateListener();
  @Nullable public abstract OnActivityDestroyListener onDestroyListener();

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    // The accessor is called twice, once for the check and once for the call; the implementation's
    // fields are final, so both calls return the same listener.
    if (onCreateListener() != null) {
      onCreateListener().onActivityCreated(activity, savedInstanceState);
    }
  }

  @Override
  public void onActivityStarted(Activity activity) {
    if (onStartListener() != null) {
      onStartListener().onActivityStarted(activity);
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {
    if (onResumeListener() != null) {
      onResumeListener().onActivityResumed(activity);
    }
  }

  @Override
  public void onActivityPaused(Activity activity) {
    if (onPauseListener() != null) {
      onPauseListener().onActivityPaused(activity);
    }
  }

  @Override
  public void onActivityStopped(Activity activity) {
    if (onStopListener() != null) {
      onStopListener().onActivityStopped(activity);
    }
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    if (onSaveInstanceStateListener() != null) {
      onSaveInstanceStateListener().onActivitySaveInstanceState(activity, outState);
    }
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    if (onDestroyListener() != null) {
      onDestroyListener().onActivityDestroyed(activity);
    }
  }

  /**
   * Each listener interface mirrors one ActivityLifecycleCallbacks method with the same
   * parameters, so a lambda can handle a single event.
   */
  public interface OnActivityCreateListener {
    void onActivityCreated(Activity activity, Bundle savedInstanceState);
  }

  public interface OnActivityStartListener {
    void onActivityStarted(Activity activity);
  }

  public interface OnActivityResumeListener {
    void onActivityResumed(Activity activity);
  }

  public interface OnActivityPauseListener {
    void onActivityPaused(Activity activity);
  }

  public interface OnActivityStopListener {
    void onActivityStopped(Activity activity);
  }

  public interface OnActivitySaveInstanceStateListener {
    void onActivitySaveInstanceState(Activity activity, Bundle outState);
  }

  public interface OnActivityDestroyListener {
    void onActivityDestroyed(Activity activity);
  }

  /**
   * Each call returns a new, empty builder, so builders are never shared between callers.
   */
  public static Builder builder() {
    return new AutoParcel_SimpleLifecycleCallbacks.Builder();
  }
}
