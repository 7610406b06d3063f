/*
 * Immutable value class for MediaStoreVideo, built through its nested Builder. The Builder must
 * have id, path and dateTaken set, and the constructor rejects a null path. equals and hashCode
 * use all three fields.
 */
package com.timehop.data;

import java.util.BitSet;

final class AutoParcel_MediaStoreVideo extends MediaStoreVideo {
  private final long id;
  private final String path;
  private final long dateTaken;

  private AutoParcel_MediaStoreVideo(
      long id,
      String path,
      long dateTaken) {
    this.id = id;
    // path may have been set to null through the builder, which marks it as set, so the null check
    // happens here.
    if (path == null) {
      throw new NullPointerException("Null path");
    }
    this.path = path;
    this.dateTaken = dateTaken;
  }

  @Override public long id() {
    return id;
  }

  @Override public String path() {
    return path;
  }

  @Override public long dateTaken() {
    return dateTaken;
  }

  @Override
  public String toString() {
    return "MediaStoreVideo{"
         + "id=" + id + ", "
         + "path=" + path + ", "
         + "dateTaken=" + dateTaken
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MediaStoreVideo) {
      MediaStoreVideo that = (MediaStoreVideo) o;
      // Accepts any MediaStoreVideo and compares through its accessors.
      return (this.id == that.id())
           && (this.path.equals(that.path()))
           && (this.dateTaken == that.dateTaken());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in a field. Longs fold their high half into the low
    // half, so id 5 and dateTaken 5 each contribute 5.
    int h = 1;
    h *= 1000003;
    h ^= (this.id >>> 32) ^ this.id;
    h *= 1000003;
    h ^= this.path.hashCode();
    h *= 1000003;
    h ^= (this.dateTaken >>> 32) ^ this.dateTaken;
    return h;
  }

  static final class Builder implements MediaStoreVideo.Builder {
    private long id;
    private String path;
    private long dateTaken;
    /**
     * Bits 0, 1 and 2 record calls to id, path and dateTaken.
     */
    private final BitSet set$ = new BitSet();

    @Override
    public MediaStoreVideo.Builder id(long id) {
      this.id = id;
      set$.set(0);
      return this;
    }

    @Override
    public MediaStoreVideo.Builder path(String path) {
      this.path = path;
      set$.set(1);
      return this;
    }

    @Override
    public MediaStoreVideo.Builder dateTaken(long dateTaken) {
      this.dateTaken = dateTaken;
      set$.set(2);
      return this;
    }

    @Override
    public MediaStoreVideo build() {
      // With only id set, bits 1 and 2 are clear, and the exception reads "Missing required
      // properties: path dateTaken".
      if (set$.cardinality() < 3) {
        String[] propertyNames =
            new String[3];
        propertyNames[0] = "id";
        propertyNames[1] = "path";
        propertyNames[2] = "dateTaken";
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 3; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_MediaStoreVideo(
          this.id,
          this.path,
          this.dateTaken);
    }
  }

}
