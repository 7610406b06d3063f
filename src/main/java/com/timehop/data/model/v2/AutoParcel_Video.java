/*
 * Immutable video value holding a URL and a preview image, both required, with Parcel support,
 * value equality and a builder. The builder marks bit 0 for url and bit 1 for image. build() names
 * every property still missing, and the constructor rejects nulls that were set explicitly. Parcel
 * data is written as url then image, and the Parcel constructor reads it back in that order.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_Video extends Video {

  private final String url;
  private final Image image;

  private AutoParcel_Video(
      String url,
      Image image) {
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
    if (image == null) {
      throw new NullPointerException("Null image");
    }
    this.image = image;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public Image image() {
    return image;
  }

  @Override
  public String toString() {
    return "Video{"
        + "url=" + url
        + ", image=" + image
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any Video by url and image, so instances built by other Video
    // implementations can compare equal.
    if (o instanceof Video) {
      Video that = (Video) o;
      return (this.url.equals(that.url()))
          && (this.image.equals(that.image()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field folds in as h = (h * 1000003) ^ field.hashCode(), starting from 1, so the order
    // url then image affects the result.
    int h = 1;
    h *= 1000003;
    h ^= url.hashCode();
    h *= 1000003;
    h ^= image.hashCode();
    return h;
  }

  /**
   * Delegates to the main constructor, so a null read from the parcel raises the same
   * NullPointerException as a direct call.
   */
  private AutoParcel_Video(Parcel in) {
    this(
        (String) in.readValue(CL),
        (Image) in.readValue(CL));
  }

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<AutoParcel_Video> CREATOR =
      new Parcelable.Creator<AutoParcel_Video>() {
        @Override public AutoParcel_Video createFromParcel(Parcel in) {
          return new AutoParcel_Video(in);
        }
        @Override public AutoParcel_Video[] newArray(int size) {
          return new AutoParcel_Video[size];
        }
  };

  private static final ClassLoader CL =
      AutoParcel_Video.class.getClassLoader();

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeValue(url);
    out.writeValue(image);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  static final class Builder implements Video.Builder {
    private String url;
    private Image image;
    private final BitSet setFields = new BitSet();

    Builder() {
    }

    Builder(Video source) {
      url(source.url());
      image(source.image());
    }

    @Override
    public Video.Builder url(String url) {
      this.url = url;
      setFields.set(0);
      return this;
    }

    @Override
    public Video.Builder image(Image image) {
      this.image = image;
      setFields.set(1);
      return this;
    }

    @Override
    public Video build() {
      // Fewer than two bits means at least one setter was skipped; for example, with only url()
      // called, the loop finds bit 1 clear and the message reads "Missing required properties:
      // image".
      if (setFields.cardinality() < 2) {
        String[] steps = {"url", "image"};
        StringBuilder magicalExceptionMessageBuilder = new StringBuilder();
        for (int i = 0; i < 2; i++) {
          if (!setFields.get(i)) {
            magicalExceptionMessageBuilder.append(' ').append(steps[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:"
            + magicalExceptionMessageBuilder);
      }
      return new AutoParcel_Video(
          this.url,
          this.image);
    }
  }

}
