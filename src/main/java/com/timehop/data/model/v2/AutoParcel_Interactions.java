/*
 * Holds an immutable pair of Interaction values, likes and comments, either of which may be null,
 * and carries it across Android parcels. Callers fill the nested Builder, and build always
 * constructs because nothing is required. equals and hashCode combine both fields in a fixed
 * order, and the parcel stores likes before comments.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_Interactions extends Interactions {
  private final Interaction likes;

  private final Interaction comments;

  /**
   * There are no null checks, so an instance may hold null likes, null comments or both.
   */
  private AutoParcel_Interactions(Interaction likes, Interaction comments) {
    this.likes = likes;
    this.comments = comments;
  }

  @Override public Interaction likes() {
    return likes;
  }

  @Override public Interaction comments() {
    return comments;
  }

  @Override public String toString() {
    return "Interactions{"
        + "likes=" + likes + ", "
        + "comments=" + comments
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Interactions matches, and its values are read through its accessors.
    if (o instanceof Interactions) {
      Interactions that = (Interactions) o;
      // The fields are compared by position, so the same Interaction under likes on one side and
      // under comments on the other is not equal.
      return ((this.likes == null) ? (that.likes() == null) : this.likes.equals(that.likes()))
           && ((this.comments == null) ? (that.comments() == null) : this.comments.equals(that.comments()));
    }
    return false;
  }

  @Override public int hashCode() {
    // Multiplies by 1000003 and XORs each field's hash, with null as 0. For example, with likes
    // hash L and null comments, h = ((1000003 ^ L) * 1000003) wrapped to int.
    int h = 1;
    h *= 1000003;
    h ^= (this.likes == null) ? 0 : this.likes.hashCode();
    h *= 1000003;
    h ^= (this.comments == null) ? 0 : this.comments.hashCode();
    return h;
  }

  static final class Builder implements Interactions.Builder {
    private Interaction likes;
    private Interaction comments;

    /**
     * Never set, because neither property is required.
     */
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Copies both references from the source into the new builder.
     */
    Builder(Interactions source) {
      likes(source.likes());
      comments(source.comments());
    }

    @Override
    public Interactions.Builder likes(Interaction likes) {
      this.likes = likes;
      return this;
    }

    @Override
    public Interactions.Builder comments(Interaction comments) {
      this.comments = comments;
      return this;
    }

    @Override
    public Interactions build() {
      // No required properties, so this check never fails.
      if (set$.cardinality() < 0) {
        StringBuilder missing = new StringBuilder();
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_Interactions(
          this.likes,
          this.comments);
    }
  }

  public static final Parcelable.Creator<AutoParcel_Interactions> CREATOR = new Parcelable.Creator<AutoParcel_Interactions>() {
    @Override
    public AutoParcel_Interactions createFromParcel(Parcel in) {
      return new AutoParcel_Interactions(in);
    }

    @Override
    public AutoParcel_Interactions[] newArray(int size) {
      return new AutoParcel_Interactions[size];
    }
  };

  /**
   * Passed to readValue so that the parcelled Interaction values can be resolved.
   */
  private static final ClassLoader CL = AutoParcel_Interactions.class.getClassLoader();

  /**
   * Reads likes and then comments, matching writeToParcel. Both share one type, so a changed write
   * order would exchange them without any error.
   */
  private AutoParcel_Interactions(Parcel in) {
    this(
        (Interaction) in.readValue(CL),
        (Interaction) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.likes);
    dest.writeValue(this.comments);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so there are no content flags.
    return 0;
  }
}
