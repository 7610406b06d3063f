/*
 * Concrete, immutable AchievementPhoto. The Builder collects field values and records which
 * required ones were set, and build() rejects any that are missing. The private constructor then
 * rejects nulls, and the Parcel CREATOR is the other way to create an instance. writeToParcel and
 * createFromParcel must keep the same five-field order. equals and hashCode treat badge and
 * friendSourceId as nullable, while the other three fields are never null.
 */
package com.timehop.data.model.story;

import android.os.Parcel;
import android.os.Parcelable;

import com.timehop.data.model.v2.Image;

import java.util.BitSet;

final class AutoParcel_AchievementPhoto extends AchievementPhoto {
  /**
   * Passed to readValue so that nested Parcelable values such as Image are loaded with this
   * class's loader.
   */
  private static final ClassLoader CL = AutoParcel_AchievementPhoto.class.getClassLoader();
  private final String title;
  private final String subtitle;
  private final Image image;
  private final Image badge;
  private final String friendSourceId;

  /**
   * Private, so instances come from Builder.build() or CREATOR. A null title, subtitle or image
   * throws NullPointerException, while badge and friendSourceId may be null.
   */
  private AutoParcel_AchievementPhoto(
      String title,
      String subtitle,
      Image image,
      Image badge,
      String friendSourceId) {
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (subtitle == null) {
      throw new NullPointerException("Null subtitle");
    }
    this.subtitle = subtitle;
    if (image == null) {
      throw new NullPointerException("Null image");
    }
    this.image = image;
    this.badge = badge;
    this.friendSourceId = friendSourceId;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String subtitle() {
    return subtitle;
  }

  @Override
  public Image image() {
    return image;
  }

  @Override
  public Image badge() {
    return badge;
  }

  @Override
  public String friendSourceId() {
    return friendSourceId;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("AchievementPhoto{");
    sb.append("title=").append(title).append(", ");
    sb.append("subtitle=").append(subtitle).append(", ");
    sb.append("image=").append(image).append(", ");
    sb.append("badge=").append(badge).append(", ");
    sb.append("friendSourceId=").append(friendSourceId);
    sb.append("}");
    return sb.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the accessors of the abstract type, so any AchievementPhoto with equal
    // fields matches. A null optional field matches only null.
    if (o instanceof AchievementPhoto) {
      AchievementPhoto that = (AchievementPhoto) o;
      return (this.title.equals(that.title()))
           && (this.subtitle.equals(that.subtitle()))
           && (this.image.equals(that.image()))
           && ((this.badge == null) ? (that.badge() == null) : this.badge.equals(that.badge()))
           && ((this.friendSourceId == null) ? (that.friendSourceId() == null) : this.friendSourceId.equals(that.friendSourceId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, with
    // int overflow wrapping. A null optional field adds 0. For example, the first step gives
    // 1000003, and a title of "a" (hash 97) turns it into 999970.
    int h = 1;
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= subtitle.hashCode();
    h *= 1000003;
    h ^= image.hashCode();
    h *= 1000003;
    h ^= (badge == null) ? 0 : badge.hashCode();
    h *= 1000003;
    h ^= (friendSourceId == null) ? 0 : friendSourceId.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_AchievementPhoto> CREATOR = new Parcelable.Creator<AutoParcel_AchievementPhoto>() {
    @Override
    public AutoParcel_AchievementPhoto createFromParcel(Parcel in) {
      // Reads values in exactly the order writeToParcel writes them. Reordering either side would
      // hand a value to the wrong parameter or fail its cast.
      return new AutoParcel_AchievementPhoto(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Image) in.readValue(CL),
        (Image) in.readValue(CL),
        (String) in.readValue(CL));
    }

    @Override
    public AutoParcel_AchievementPhoto[] newArray(int size) {
      return new AutoParcel_AchievementPhoto[size];
    }
  };

  @Override
   public void writeToParcel(Parcel dest, int flags) {
    // This write order is the format that CREATOR reads back.
    dest.writeValue(title);
    dest.writeValue(subtitle);
    dest.writeValue(image);
    dest.writeValue(badge);
    dest.writeValue(friendSourceId);
  }

  @Override
   public int describeContents() {
    return 0;
  }

  static final class Builder implements AchievementPhoto.Builder {
    /**
     * Bits 0, 1 and 2 mark title, subtitle and image as set. The optional fields have no bit.
     */
    private final BitSet set$ = new BitSet();
    private String title;
    private String subtitle;
    private Image image;
    private Image badge;
    private String friendSourceId;

    Builder() {
    }

    /**
     * Copies every property through the setters, so the required bits get set even when a source
     * value is null.
     */
    Builder(AchievementPhoto source) {
      this.title(source.title());
      this.subtitle(source.subtitle());
      this.image(source.image());
      this.badge(source.badge());
      this.friendSourceId(source.friendSourceId());
    }

    @Override
     public AchievementPhoto.Builder title(String title) {
      this.title = title;
      // The bit records that the setter was called, not that the value is non-null. title(null)
      // passes the check in build() and then fails in the constructor.
      set$.set(0);
      return this;
    }

    @Override
     public AchievementPhoto.Builder subtitle(String subtitle) {
      this.subtitle = subtitle;
      set$.set(1);
      return this;
    }

    @Override
     public AchievementPhoto.Builder image(Image image) {
      this.image = image;
      set$.set(2);
      return this;
    }

    @Override
     public AchievementPhoto.Builder badge(Image badge) {
      this.badge = badge;
      return this;
    }

    @Override
     public AchievementPhoto.Builder friendSourceId(String friendSourceId) {
      this.friendSourceId = friendSourceId;
      return this;
    }

    @Override
     public AchievementPhoto build() {
      // Fewer than three bits means a required setter was never called. The message lists each
      // missing name; for example, setting only title gives "Missing required properties: subtitle
      // image".
      if ((set$.cardinality() < 3)) {
        String[] propertyNames = { "title", "subtitle", "image" };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 3; ++i) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new java.lang.IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_AchievementPhoto(
          this.title,
          this.subtitle,
          this.image,
          this.badge,
          this.friendSourceId);
    }
  }

}
