/*
 * Immutable value holder behind SimpleLifecycleCallbacks. It stores up to seven optional lifecycle
 * listeners and returns them from the accessors that the base class's dispatch methods call. It
 * also defines value equality, hashing and a readable string over all seven. Instances are made
 * only through the nested Builder, which collects listeners by chained setters and passes them to
 * the private constructor in build(). Any listener left unset stays null, and the base class then
 * skips that lifecycle event.
 */
package com.timehop.ui;

import android.support.annotation.Nullable;

import java.util.BitSet;

final class AutoParcel_SimpleLifecycleCallbacks extends SimpleLifecycleCallbacks {
  /**
   * Each listener field may be null; null means the matching lifecycle event is ignored by the
   * dispatch in SimpleLifecycleCallbacks.
   */
  private final OnActivityCreateListener onCreateListener;
  private final OnActivityStartListener onStartListener;
  private final OnActivityResumeListener onResumeListener;
  private final OnActivityPauseListener onPauseListener;
  private final OnActivityStopListener onStopListener;
  private final OnActivitySaveInstanceStateListener onSaveInstanceStateListener;
  private final OnActivityDestroyListener onDestroyListener;

  /**
   * Called only from Builder.build(), which passes the listeners in this same order; the
   * parameters share types only where they are the same listener, so a swapped argument fails to
   * compile.
   */
  private AutoParcel_SimpleLifecycleCallbacks(
      OnActivityCreateListener onCreateListener,
      OnActivityStartListener onStartListener,
      OnActivityResumeListener onResumeListener,
      OnActivityPauseListener onPauseListener,
      OnActivityStopListener onStopListener,
      OnActivitySaveInstanceStateListener onSaveInstanceStateListener,
      OnActivityDestroyListener onDestroyListener) {
    this.onCreateListener = onCreateListener;
    this.onStartListener = onStartListener;
    this.onResumeListener = onResumeListener;
    this.onPauseListener = onPauseListener;
    this.onStopListener = onStopListener;
    this.onSaveInstanceStateListener = onSaveInstanceStateListener;
    this.onDestroyListener = onDestroyListener;
  }

  @Nullable
  @Override public OnActivityCreateListener onCreateListener() {
    return onCreateListener;
  }

  @Nullable
  @Override public OnActivityStartListener onStartListener() {
    return onStartListener;
  }

  @Nullable
  @Override public OnActivityResumeListener onResumeListener() {
    return onResumeListener;
  }

  @Nullable
  @Override public OnActivityPauseListener onPauseListener() {
    return onPauseListener;
  }

  @Nullable
  @Override public OnActivityStopListener onStopListener() {
    return onStopListener;
  }

  @Nullable
  @Override public OnActivitySaveInstanceStateListener onSaveInstanceStateListener() {
    return onSaveInstanceStateListener;
  }

  @Nullable
  @Override public OnActivityDestroyListener onDestroyListener() {
    return onDestroyListener;
  }

  /**
   * Lists all seven listeners by their own toString, printing null for unset ones.
   */
  @Override public String toString() {
    return "SimpleLifecycleCallbacks{"
        + "onCreateListener=" + onCreateListener + ", "
        + "onStartListener=" + onStartListener + ", "
        + "onResumeListener=" + onResumeListener + ", "
        + "onPauseListener=" + onPauseListener + ", "
        + "onStopListener=" + onStopListener + ", "
        + "onSaveInstanceStateListener=" + onSaveInstanceStateListener + ", "
        + "onDestroyListener=" + onDestroyListener
        + "}";
  }

  /**
   * Compares field by field against any SimpleLifecycleCallbacks, reading the other side through
   * its accessors, so any subclass can match. Two nulls count as equal, while a null against a
   * non-null does not.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SimpleLifecycleCallbacks) {
      SimpleLifecycleCallbacks that = (SimpleLifecycleCallbacks) o;
      return ((this.onCreateListener == null) ? (that.onCreateListener() == null) : this.onCreateListener.equals(that.onCreateListener()))
           && ((this.onStartListener == null) ? (that.onStartListener() == null) : this.onStartListener.equals(that.onStartListener()))
           && ((this.onResumeListener == null) ? (that.onResumeListener() == null) : this.onResumeListener.equals(that.onResumeListener()))
           && ((this.onPauseListener == null) ? (that.onPauseListener() == null) : this.onPauseListener.equals(that.onPauseListener()))
           && ((this.onStopListener == null) ? (that.onStopListener() == null) : this.onStopListener.equals(that.onStopListener()))
           && ((this.onSaveInstanceStateListener == null) ? (that.onSaveInstanceStateListener() == null) : this.onSaveInstanceStateListener.equals(that.onSaveInstanceStateListener()))
           && ((this.onDestroyListener == null) ? (that.onDestroyListener() == null) : this.onDestroyListener.equals(that.onDestroyListener()));
    }
    return false;
  }

  /**
   * Folds the seven listener hashes in field order: before each one the running value is
   * multiplied by 1000003 (int overflow simply wraps) and then XORed with that listener's hash,
   * null contributing 0. Example with only the create listener set and its hash 5: h = 1 * 1000003
   * = 1000003, XOR 5 gives 1000006, and the remaining six steps multiply and XOR with 0.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (onCreateListener == null) ? 0 : this.onCreateListener.hashCode();
    h *= 1000003;
    h ^= (onStartListener == null) ? 0 : this.onStartListener.hashCode();
    h *= 1000003;
    h ^= (onResumeListener == null) ? 0 : this.onResumeListener.hashCode();
    h *= 1000003;
    h ^= (onPauseListener == null) ? 0 : this.onPauseListener.hashCode();
    h *= 1000003;
    h ^= (onStopListener == null) ? 0 : this.onStopListener.hashCode();
    h *= 1000003;
    h ^= (onSaveInstanceStateListener == null) ? 0 : this.onSaveInstanceStateListener.hashCode();
    h *= 1000003;
    h ^= (onDestroyListener == null) ? 0 : this.onDestroyListener.hashCode();
    return h;
  }

  /**
   * Mutable collector for listeners; each setter overwrites any earlier value and returns the same
   * builder for chaining. Only create, resume, pause and destroy listeners have setters, so start,
   * stop and save-state listeners in a built instance are always null.
   */
  static final class Builder implements SimpleLifecycleCallbacks.Builder {
    private OnActivityCreateListener onCreateListener;
    private OnActivityStartListener onStartListener;
    private OnActivityResumeListener onResumeListener;
    private OnActivityPauseListener onPauseListener;
    private OnActivityStopListener onStopListener;
    private OnActivitySaveInstanceStateListener onSaveInstanceStateListener;
    private OnActivityDestroyListener onDestroyListener;
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    @Override public Builder onCreateListener(OnActivityCreateListener onCreateListener) {
      this.onCreateListener = onCreateListener;
      return this;
    }

    @Override public Builder onResumeListener(OnActivityResumeListener onResumeListener) {
      this.onResumeListener = onResumeListener;
      return this;
    }

    @Override public Builder onPauseListener(OnActivityPauseListener onPauseListener) {
      this.onPauseListener = onPauseListener;
      return this;
    }

    @Override public Builder onDestroyListener(OnActivityDestroyListener onDestroyListener) {
      this.onDestroyListener = onDestroyListener;
      return this;
    }

    /**
     * Copies the current listener references into a new immutable instance; later setter calls on
     * this builder do not affect instances already built.
     */
    @Override public SimpleLifecycleCallbacks build() {
      if (set$.cardinality() < 0) {
        String[] propertyNameArray = {};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 0; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNameArray[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      SimpleLifecycleCallbacks result = new AutoParcel_SimpleLifecycleCallbacks(
          onCreateListener,
          onStartListener,
          onResumeListener,
          onPauseListener,
          onStopListener,
          onSaveInstanceStateListener,
          onDestroyListener);
      return result;
    }
  }
}
