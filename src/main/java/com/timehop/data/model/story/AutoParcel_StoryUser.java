/*
 * Concrete StoryUser holding a required avatar image, an optional full name and a required
 * sourceId, with value equality and Parcel support. CREATOR reads the three values in
 * writeToParcel order and passes them through the same constructor, so its null checks apply to
 * unparcelled data as well.
 */
package com.timehop.data.model.story;

import android.os.Parcel;
import android.os.Parcelable;

import com.timehop.data.model.v2.Image;

final class AutoParcel_StoryUser extends StoryUser {

  private final Image avatar;
  private final String fullName;
  private final String sourceId;

  /**
   * avatar and sourceId must be non-null, and avatar is checked first. fullName may be null.
   */
  AutoParcel_StoryUser(
      Image avatar,
      String fullName,
      String sourceId) {
    if (avatar == null) {
      throw new NullPointerException("Null avatar");
    }
    this.avatar = avatar;
    this.fullName = fullName;
    if (sourceId == null) {
      throw new NullPointerException("Null sourceId");
    }
    this.sourceId = sourceId;
  }

  @Override
  public Image avatar() {
    return avatar;
  }

  @Override
  public String fullName() {
    return fullName;
  }

  @Override
  public String sourceId() {
    return sourceId;
  }

  @Override
  public String toString() {
    return "StoryUser{"
        + "avatar=" + avatar
        + ", fullName=" + fullName
        + ", sourceId=" + sourceId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any StoryUser and compares through its accessors. A null fullName equals only a null
    // fullName.
    if (o instanceof StoryUser) {
      StoryUser that = (StoryUser) o;
      return (this.avatar.equals(that.avatar()))
          && (this.fullName == null ? that.fullName() == null : this.fullName.equals(that.fullName()))
          && (this.sourceId.equals(that.sourceId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the multiply-by-1000003-then-XOR scheme over the three fields. A null fullName
    // contributes 0, so users differing only in a null versus a non-null name usually hash
    // differently.
    int h = 1;
    h *= 1000003;
    h ^= avatar.hashCode();
    h *= 1000003;
    h ^= (fullName == null) ? 0 : fullName.hashCode();
    h *= 1000003;
    h ^= sourceId.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_StoryUser> CREATOR
      = new Parcelable.Creator<AutoParcel_StoryUser>() {
    @Override
    public AutoParcel_StoryUser createFromParcel(Parcel in) {
      return new AutoParcel_StoryUser(in);
    }

    @Override
    public AutoParcel_StoryUser[] newArray(int size) {
      return new AutoParcel_StoryUser[size];
    }
  };

  /**
   * The read order must match writeToParcel. Swapping the two String reads would still pass the
   * casts but would silently exchange fullName and sourceId.
   */
  private AutoParcel_StoryUser(Parcel in) {
    this(
        (Image) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(avatar);
    dest.writeValue(fullName);
    dest.writeValue(sourceId);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  private static final ClassLoader CL = AutoParcel_StoryUser.class.getClassLoader();

}
