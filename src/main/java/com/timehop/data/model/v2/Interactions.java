/*
 * Value type pairing optional like and comment interactions, made through the builder backed by
 * AutoParcel_Interactions and parcelable for Android.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_Interactions.class)
public abstract class Interactions implements Parcelable {
  public abstract Interaction likes();

  /**
   * Returns 0 instead of failing when likes() is null, so callers can show a count without a null
   * check; commentsCount does the same for comments.
   */
  public int likesCount() {
    Interaction likes = likes();
    return likes != null ? likes.count() : 0;
  }

  public abstract Interaction comments();

  public int commentsCount() {
    Interaction comments = comments();
    return comments != null ? comments.count() : 0;
  }

  public static Builder builder() {
    return new AutoParcel_Interactions.Builder();
  }

  public interface Builder {
    Interactions build();
    Builder likes(Interaction likes);
    Builder comments(Interaction comments);
  }
}
