/*
 * Concrete Photo value holding a required image, an optional capture Calendar and an optional list
 * of tags, with value equality and Parcel support. Instances come from the package-private
 * constructor or from CREATOR. The Parcel constructor reads the three values in the order
 * writeToParcel writes them and passes them through the main constructor, so the non-null image
 * check also applies to unparcelled data.
 */
package com.timehop.data.model.story;

import android.os.Parcel;
import android.os.Parcelable;

import com.timehop.data.model.v2.Image;

import java.util.Calendar;
import java.util.List;

final class AutoParcel_Photo extends Photo {

  private final Image image;
  private final Calendar contentAt;
  private final List<PhotoTag> tags;

  /**
   * Only image is required. contentAt and tags may be null, and the null branches in equals and
   * hashCode rely on that split.
   */
  AutoParcel_Photo(
      Image image,
      Calendar contentAt,
      List<PhotoTag> tags) {
    if (image == null) {
      throw new NullPointerException("Null image");
    }
    this.image = image;
    this.contentAt = contentAt;
    this.tags = tags;
  }

  @Override
  public Image image() {
    return image;
  }

  @Override
  public Calendar contentAt() {
    return contentAt;
  }

  @Override
  public List<PhotoTag> tags() {
    return tags;
  }

  @Override
  public String toString() {
    return "Photo{"
        + "image=" + image
        + ", contentAt=" + contentAt
        + ", tags=" + tags
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Photo, not only this class, and compares through the other object's accessors. A
    // null contentAt or tags equals only a null counterpart.
    if (o instanceof Photo) {
      Photo that = (Photo) o;
      return (this.image.equals(that.image()))
          && (this.contentAt == null ? that.contentAt() == null : this.contentAt.equals(that.contentAt()))
          && (this.tags == null ? that.tags() == null : this.tags.equals(that.tags()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field's hash in declaration order, with null fields
    // adding 0. For example, an image hash of 5 turns 1000003 into 1000006 before contentAt is
    // mixed in.
    int h = 1;
    h *= 1000003;
    h ^= image.hashCode();
    h *= 1000003;
    h ^= (contentAt == null) ? 0 : contentAt.hashCode();
    h *= 1000003;
    h ^= (tags == null) ? 0 : tags.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_Photo> CREATOR
      = new Parcelable.Creator<AutoParcel_Photo>() {
    @Override
    public AutoParcel_Photo createFromParcel(Parcel in) {
      return new AutoParcel_Photo(in);
    }

    @Override
    public AutoParcel_Photo[] newArray(int size) {
      return new AutoParcel_Photo[size];
    }
  };

  /**
   * Reads in the same order writeToParcel writes. Reordering either side puts values in the wrong
   * slots and breaks the casts.
   */
  private AutoParcel_Photo(Parcel in) {
    this(
        (Image) in.readValue(CL),
        (Calendar) in.readValue(CL),
        (List<PhotoTag>) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(image);
    dest.writeValue(contentAt);
    dest.writeValue(tags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Class loader passed to every readValue call so that this package's types, such as PhotoTag
   * elements inside the list, can be resolved while unparcelling.
   */
  private static final ClassLoader CL = AutoParcel_Photo.class.getClassLoader();

}
