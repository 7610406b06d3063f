/*
 * Concrete, immutable FaceImage that pairs an image, an optional thumbnail, a pixel size and a
 * capture time with one FaceTag region. The constructor rejects null contentType, contentAt, image
 * and face, so only the thumbnail needs null handling in equals and hashCode. The two int sizes
 * travel through the Parcel boxed as Integer and are unboxed back into the constructor. The write
 * and read orders must match.
 */
package com.timehop.data.model.story;

import android.os.Parcel;
import android.os.Parcelable;

import com.timehop.data.model.v2.Image;

import java.util.Calendar;

final class AutoParcel_FaceImage extends FaceImage {
  private static final ClassLoader CL = AutoParcel_FaceImage.class.getClassLoader();
  private final String contentType;
  private final Calendar contentAt;
  private final Image image;
  private final Image thumbnail;
  private final int imageWidth;
  private final int imageHeight;
  private final FaceTag face;

  /**
   * Width and height are taken as given with no range check, so zero or negative sizes are kept.
   */
  AutoParcel_FaceImage(
      String contentType,
      Calendar contentAt,
      Image image,
      Image thumbnail,
      int imageWidth,
      int imageHeight,
      FaceTag face) {
    if (contentType == null) {
      throw new NullPointerException("Null contentType");
    }
    this.contentType = contentType;
    if (contentAt == null) {
      throw new NullPointerException("Null contentAt");
    }
    this.contentAt = contentAt;
    if (image == null) {
      throw new NullPointerException("Null image");
    }
    this.image = image;
    this.thumbnail = thumbnail;
    this.imageWidth = imageWidth;
    this.imageHeight = imageHeight;
    if (face == null) {
      throw new NullPointerException("Null face");
    }
    this.face = face;
  }

  @Override
  public String contentType() {
    return contentType;
  }

  @Override
  public Calendar contentAt() {
    return contentAt;
  }

  @Override
  public Image image() {
    return image;
  }

  @Override
  public Image thumbnail() {
    return thumbnail;
  }

  @Override
  public int imageWidth() {
    return imageWidth;
  }

  @Override
  public int imageHeight() {
    return imageHeight;
  }

  @Override
  public FaceTag face() {
    return face;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("FaceImage{");
    sb.append("contentType=").append(contentType).append(", ");
    sb.append("contentAt=").append(contentAt).append(", ");
    sb.append("image=").append(image).append(", ");
    sb.append("thumbnail=").append(thumbnail).append(", ");
    sb.append("imageWidth=").append(imageWidth).append(", ");
    sb.append("imageHeight=").append(imageHeight).append(", ");
    sb.append("face=").append(face);
    sb.append("}");
    return sb.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FaceImage) {
      FaceImage that = (FaceImage) o;
      // contentAt is compared with Calendar.equals, which also compares calendar settings such as
      // time zone. Two calendars at the same instant can therefore still differ.
      return (this.contentType.equals(that.contentType()))
           && (this.contentAt.equals(that.contentAt()))
           && (this.image.equals(that.image()))
           && ((this.thumbnail == null) ? (that.thumbnail() == null) : this.thumbnail.equals(that.thumbnail()))
           && (this.imageWidth == that.imageWidth())
           && (this.imageHeight == that.imageHeight())
           && (this.face.equals(that.face()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= contentType.hashCode();
    h *= 1000003;
    h ^= contentAt.hashCode();
    h *= 1000003;
    h ^= image.hashCode();
    h *= 1000003;
    h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
    h *= 1000003;
    // An int field is XORed in directly as its own hash. For example, a width of 640 XORs 640 into
    // the running value.
    h ^= imageWidth;
    h *= 1000003;
    h ^= imageHeight;
    h *= 1000003;
    h ^= face.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_FaceImage> CREATOR = new Parcelable.Creator<AutoParcel_FaceImage>() {
    @Override
    public AutoParcel_FaceImage createFromParcel(Parcel in) {
      // The Integer values are unboxed into the int parameters, and a null there throws
      // NullPointerException. The order must follow writeToParcel.
      return new AutoParcel_FaceImage(
        (String) in.readValue(CL),
        (Calendar) in.readValue(CL),
        (Image) in.readValue(CL),
        (Image) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (FaceTag) in.readValue(CL));
    }

    @Override
    public AutoParcel_FaceImage[] newArray(int size) {
      return new AutoParcel_FaceImage[size];
    }
  };

  @Override
   public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(contentType);
    dest.writeValue(contentAt);
    dest.writeValue(image);
    dest.writeValue(thumbnail);
    // The int is autoboxed to Integer so that readValue can restore it from its type tag.
    dest.writeValue(imageWidth);
    dest.writeValue(imageHeight);
    dest.writeValue(face);
  }

  @Override
   public int describeContents() {
    return 0;
  }

}
