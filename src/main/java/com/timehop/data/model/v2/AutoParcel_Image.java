/*
 * Holds an immutable image value with a required url and integer contentAt, width and height, plus
 * optional decorations, and carries it across Android parcels. Callers fill the nested Builder,
 * whose build requires url, and the constructor rejects a null url. equals and hashCode cover all
 * five fields, comparing the ints by value. Writing and reading the parcel use one fixed field
 * order, with ints boxed on write and unboxed on read.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_Image extends Image {
  private final String url;

  private final int contentAt;

  private final int width;

  private final int height;

  private final Decorations decorations;

  /**
   * Both the builder and the Parcel constructor end here, so a null url throws
   * NullPointerException, and only decorations may be null.
   */
  private AutoParcel_Image(String url, int contentAt, int width, int height, Decorations decorations) {
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
    this.contentAt = contentAt;
    this.width = width;
    this.height = height;
    this.decorations = decorations;
  }

  @Override public String url() {
    return url;
  }

  @Override public int contentAt() {
    return contentAt;
  }

  @Override public int width() {
    return width;
  }

  @Override public int height() {
    return height;
  }

  @Override public Decorations decorations() {
    return decorations;
  }

  @Override public String toString() {
    return "Image{"
        + "url=" + url + ", "
        + "contentAt=" + contentAt + ", "
        + "width=" + width + ", "
        + "height=" + height + ", "
        + "decorations=" + decorations
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Image matches, and its values are read through its accessors.
    if (o instanceof Image) {
      Image that = (Image) o;
      // The int fields are compared with ==, so two images differing only in contentAt, width or
      // height are unequal.
      return (this.url.equals(that.url()))
           && (this.contentAt == that.contentAt())
           && (this.width == that.width())
           && (this.height == that.height())
           && ((this.decorations == null) ? (that.decorations() == null) : this.decorations.equals(that.decorations()));
    }
    return false;
  }

  @Override public int hashCode() {
    // Each int is XORed in directly, without hashing. For example, with url hash u, contentAt 0,
    // width 2, height 3 and decorations null: h = 1000003 ^ u, then h*1000003 ^ 0, then h*1000003
    // ^ 2, then h*1000003 ^ 3, then h*1000003 ^ 0, all wrapping in int.
    int h = 1;
    h *= 1000003;
    h ^= this.url.hashCode();
    h *= 1000003;
    h ^= this.contentAt;
    h *= 1000003;
    h ^= this.width;
    h *= 1000003;
    h ^= this.height;
    h *= 1000003;
    h ^= (this.decorations == null) ? 0 : this.decorations.hashCode();
    return h;
  }

  static final class Builder implements Image.Builder {
    private String url;
    private int contentAt;
    private int width;
    private int height;
    private Decorations decorations;

    /**
     * Bit 0 records that url() was called. The int fields have no tracking bit and default to 0 if
     * never set.
     */
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    Builder(Image source) {
      url(source.url());
      contentAt(source.contentAt());
      width(source.width());
      height(source.height());
      decorations(source.decorations());
    }

    @Override
    public Image.Builder url(String url) {
      this.url = url;
      // Marks url as supplied even for a null argument, so build passes but the constructor then
      // throws NullPointerException.
      set$.set(0);
      return this;
    }

    @Override
    public Image.Builder contentAt(int contentAt) {
      this.contentAt = contentAt;
      return this;
    }

    @Override
    public Image.Builder width(int width) {
      this.width = width;
      return this;
    }

    @Override
    public Image.Builder height(int height) {
      this.height = height;
      return this;
    }

    @Override
    public Image.Builder decorations(Decorations decorations) {
      this.decorations = decorations;
      return this;
    }

    @Override
    public Image build() {
      // Below 1 means url was never set, and the message reads "Missing required properties: url".
      if (set$.cardinality() < 1) {
        String[] propertyNames = {"url"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 1; ++i) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_Image(
          this.url,
          this.contentAt,
          this.width,
          this.height,
          this.decorations);
    }
  }

  public static final Parcelable.Creator<AutoParcel_Image> CREATOR = new Parcelable.Creator<AutoParcel_Image>() {
    @Override
    public AutoParcel_Image createFromParcel(Parcel in) {
      return new AutoParcel_Image(in);
    }

    @Override
    public AutoParcel_Image[] newArray(int size) {
      return new AutoParcel_Image[size];
    }
  };

  /**
   * Passed to readValue so that a parcelled Decorations can be resolved.
   */
  private static final ClassLoader CL = AutoParcel_Image.class.getClassLoader();

  /**
   * The three int fields come back as Integer and are unboxed into the constructor's int
   * parameters, in the same order writeToParcel wrote them.
   */
  private AutoParcel_Image(Parcel in) {
    this(
        (String) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Decorations) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.url);
    // writeValue boxes each int to Integer, which is why reading casts to Integer.
    dest.writeValue(this.contentAt);
    dest.writeValue(this.width);
    dest.writeValue(this.height);
    dest.writeValue(this.decorations);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so there are no content flags.
    return 0;
  }
}
