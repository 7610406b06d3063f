/*
 * Immutable value class for MediaStoreImage, filled through its nested Builder. The Builder
 * records which of its nine properties were set and refuses to build until all are present. The
 * private constructor then rejects null mimeType or path. equals and hashCode cover all nine
 * fields, so two instances with the same values are interchangeable as map keys.
 */
package com.timehop.data;

import java.util.BitSet;

final class AutoParcel_MediaStoreImage extends MediaStoreImage {
  private final long id;
  private final String mimeType;
  private final long dateTaken;
  private final long dateAdded;
  private final double latitude;
  private final double longitude;
  private final String path;
  private final int width;
  private final int height;

  private AutoParcel_MediaStoreImage(
      long id,
      String mimeType,
      long dateTaken,
      long dateAdded,
      double latitude,
      double longitude,
      String path,
      int width,
      int height) {
    this.id = id;
    // The builder only checks that a setter was called. A mimeType explicitly set to null passes
    // build()'s check and fails here instead.
    if (mimeType == null) {
      throw new NullPointerException("Null mimeType");
    }
    this.mimeType = mimeType;
    this.dateTaken = dateTaken;
    this.dateAdded = dateAdded;
    this.latitude = latitude;
    this.longitude = longitude;
    if (path == null) {
      throw new NullPointerException("Null path");
    }
    this.path = path;
    this.width = width;
    this.height = height;
  }

  @Override public long id() {
    return id;
  }

  @Override public String mimeType() {
    return mimeType;
  }

  @Override public long dateTaken() {
    return dateTaken;
  }

  @Override public long dateAdded() {
    return dateAdded;
  }

  @Override public double latitude() {
    return latitude;
  }

  @Override public double longitude() {
    return longitude;
  }

  @Override public String path() {
    return path;
  }

  @Override public int width() {
    return width;
  }

  @Override public int height() {
    return height;
  }

  @Override
  public String toString() {
    return "MediaStoreImage{"
         + "id=" + id + ", "
         + "mimeType=" + mimeType + ", "
         + "dateTaken=" + dateTaken + ", "
         + "dateAdded=" + dateAdded + ", "
         + "latitude=" + latitude + ", "
         + "longitude=" + longitude + ", "
         + "path=" + path + ", "
         + "width=" + width + ", "
         + "height=" + height
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the accessors, so any MediaStoreImage implementation with equal values
    // counts as equal.
    if (o instanceof MediaStoreImage) {
      MediaStoreImage that = (MediaStoreImage) o;
      return (this.id == that.id())
           && (this.mimeType.equals(that.mimeType()))
           && (this.dateTaken == that.dateTaken())
           && (this.dateAdded == that.dateAdded())
           && (Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.latitude()))
           && (Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.longitude()))
           && (this.path.equals(that.path()))
           && (this.width == that.width())
           && (this.height == that.height());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 before XOR-ing in each field, in the same order equals checks them.
    // Each long is folded by XOR-ing its high half into its low half, and the compound assignment
    // then keeps the low 32 bits. For example, id 0x100000002 gives 1 ^ 0x100000002 = 0x100000003,
    // which contributes 3.
    int h = 1;
    h *= 1000003;
    h ^= (this.id >>> 32) ^ this.id;
    h *= 1000003;
    h ^= this.mimeType.hashCode();
    h *= 1000003;
    h ^= (this.dateTaken >>> 32) ^ this.dateTaken;
    h *= 1000003;
    h ^= (this.dateAdded >>> 32) ^ this.dateAdded;
    h *= 1000003;
    h ^= (Double.doubleToLongBits(this.latitude) >>> 32) ^ Double.doubleToLongBits(this.latitude);
    h *= 1000003;
    h ^= (Double.doubleToLongBits(this.longitude) >>> 32) ^ Double.doubleToLongBits(this.longitude);
    h *= 1000003;
    h ^= this.path.hashCode();
    h *= 1000003;
    h ^= this.width;
    h *= 1000003;
    h ^= this.height;
    return h;
  }

  static final class Builder implements MediaStoreImage.Builder {
    private long id;
    private String mimeType;
    private long dateTaken;
    private long dateAdded;
    private double latitude;
    private double longitude;
    private String path;
    private int width;
    private int height;
    /**
     * Bits 0 to 8 mark which setters were called, in the order of the properties. Primitive fields
     * default to 0, so the bit is what separates an unset value from a real zero.
     */
    private final BitSet set$ = new BitSet();

    /**
     * A setter can be called again; the last value wins and the bit stays set.
     */
    @Override
    public MediaStoreImage.Builder id(long id) {
      this.id = id;
      set$.set(0);
      return this;
    }

    @Override
    public MediaStoreImage.Builder mimeType(String mimeType) {
      this.mimeType = mimeType;
      set$.set(1);
      return this;
    }

    @Override
    public MediaStoreImage.Builder dateTaken(long dateTaken) {
      this.dateTaken = dateTaken;
      set$.set(2);
      return this;
    }

    @Override
    public MediaStoreImage.Builder dateAdded(long dateAdded) {
      this.dateAdded = dateAdded;
      set$.set(3);
      return this;
    }

    @Override
    public MediaStoreImage.Builder latitude(double latitude) {
      this.latitude = latitude;
      set$.set(4);
      return this;
    }

    @Override
    public MediaStoreImage.Builder longitude(double longitude) {
      this.longitude = longitude;
      set$.set(5);
      return this;
    }

    @Override
    public MediaStoreImage.Builder path(String path) {
      this.path = path;
      set$.set(6);
      return this;
    }

    @Override
    public MediaStoreImage.Builder width(int width) {
      this.width = width;
      set$.set(7);
      return this;
    }

    @Override
    public MediaStoreImage.Builder height(int height) {
      this.height = height;
      set$.set(8);
      return this;
    }

    @Override
    public MediaStoreImage build() {
      // Fewer than nine set bits means at least one property is missing. Each unset index is
      // mapped to its name, so with only width and height unset the message reads "Missing
      // required properties: width height".
      if (set$.cardinality() < 9) {
        String[] propertyNames =
            new String[9];
        propertyNames[0] = "id";
        propertyNames[1] = "mimeType";
        propertyNames[2] = "dateTaken";
        propertyNames[3] = "dateAdded";
        propertyNames[4] = "latitude";
        propertyNames[5] = "longitude";
        propertyNames[6] = "path";
        propertyNames[7] = "width";
        propertyNames[8] = "height";
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 9; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Reached only with all nine bits set. The constructor still rejects null strings.
      return new AutoParcel_MediaStoreImage(
          this.id,
          this.mimeType,
          this.dateTaken,
          this.dateAdded,
          this.latitude,
          this.longitude,
          this.path,
          this.width,
          this.height);
    }
  }

}
