/*
 * Concrete, immutable Collage in which only caption is required. bannerTitle and photos may be
 * null, and equals, hashCode and toString all handle that case. CREATOR rebuilds the value from
 * the three values writeToParcel writes, in the same order.
 */
package com.timehop.data.model.story;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoParcel_Collage extends Collage {
  private static final ClassLoader CL = AutoParcel_Collage.class.getClassLoader();
  private final String bannerTitle;
  private final String caption;
  private final List<Photo> photos;

  /**
   * Only caption is checked. A null bannerTitle or a null photos list is kept as is.
   */
  AutoParcel_Collage(
      String bannerTitle,
      String caption,
      List<Photo> photos) {
    this.bannerTitle = bannerTitle;
    if (caption == null) {
      throw new NullPointerException("Null caption");
    }
    this.caption = caption;
    // The list reference is stored and returned as given, so changes the caller later makes to it
    // show through photos().
    this.photos = photos;
  }

  @Override
  public String bannerTitle() {
    return bannerTitle;
  }

  @Override
  public String caption() {
    return caption;
  }

  @Override
  public List<Photo> photos() {
    return photos;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Collage{");
    sb.append("bannerTitle=").append(bannerTitle).append(", ");
    sb.append("caption=").append(caption).append(", ");
    sb.append("photos=").append(photos);
    sb.append("}");
    return sb.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Collage) {
      Collage that = (Collage) o;
      // List equality compares photos element by element in order, so the same photos in a
      // different order are not equal.
      return ((this.bannerTitle == null) ? (that.bannerTitle() == null) : this.bannerTitle.equals(that.bannerTitle()))
           && (this.caption.equals(that.caption()))
           && ((this.photos == null) ? (that.photos() == null) : this.photos.equals(that.photos()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (bannerTitle == null) ? 0 : bannerTitle.hashCode();
    h *= 1000003;
    h ^= caption.hashCode();
    h *= 1000003;
    h ^= (photos == null) ? 0 : photos.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_Collage> CREATOR = new Parcelable.Creator<AutoParcel_Collage>() {
    @Override
    public AutoParcel_Collage createFromParcel(Parcel in) {
      // The raw List cast is unchecked, so the elements that readValue restores are not verified
      // to be Photo here.
      return new AutoParcel_Collage(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (List) in.readValue(CL));
    }

    @Override
    public AutoParcel_Collage[] newArray(int size) {
      return new AutoParcel_Collage[size];
    }
  };

  @Override
   public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(bannerTitle);
    dest.writeValue(caption);
    dest.writeValue(photos);
  }

  @Override
   public int describeContents() {
    return 0;
  }

}
