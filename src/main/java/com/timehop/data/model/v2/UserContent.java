/*
 * Value type tying a Content to its owning TimehopUser and a Share.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_UserContent.class)
public abstract class UserContent implements Parcelable, Comparable<UserContent> {

  public abstract Content content();

  public abstract TimehopUser owner();

  public abstract Share share();

  public static Builder builder() {
    return new AutoParcel_UserContent.Builder();
  }

  /**
   * Equality and hashCode use only content().id(), so two items with the same id are equal even if
   * owner or share differ; content() and its id must be non-null.
   */
  @Override public boolean equals(Object o) {
    if (o == this) return true;
    else if (o instanceof UserContent) return ((UserContent)o).content().id().equals(content().id());

    return false;
  }

  @Override public int hashCode() {
    return content().id().hashCode();
  }

  public static Builder builder(UserContent content) {
    return new AutoParcel_UserContent.Builder(content);
  }

  /**
   * Orders by content().contentAt() ascending, so two items with the same time compare as 0 even
   * when their ids differ.
   */
  @Override public int compareTo(UserContent another) {
    return content().contentAt().compareTo(another.content().contentAt());
  }

  public interface Builder {
    Builder content(Content content);

    Builder owner(TimehopUser owner);

    Builder share(Share share);

    UserContent build();
  }
}
