/*
 * Concrete SelfieThenNow that pairs one "then" FaceImage with a list of "now" FaceImages, plus a
 * title and a subtitle; all four are required. The constructor is private, so instances come only
 * from Builder.build or from CREATOR's Parcel path, and both go through its null checks. Builder
 * records which setters were called in a BitSet, and build refuses to continue until all four have
 * been set. Equality and hashing cover every field.
 */
package com.timehop.data.model.story;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

final class AutoParcel_SelfieThenNow extends SelfieThenNow {

  private final FaceImage then;
  private final List<FaceImage> now;
  private final String title;
  private final String subtitle;

  /**
   * Each field is checked in parameter order, so the first null found is the one named in the
   * NullPointerException.
   */
  private AutoParcel_SelfieThenNow(
      FaceImage then,
      List<FaceImage> now,
      String title,
      String subtitle) {
    if (then == null) {
      throw new NullPointerException("Null then");
    }
    this.then = then;
    if (now == null) {
      throw new NullPointerException("Null now");
    }
    this.now = now;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (subtitle == null) {
      throw new NullPointerException("Null subtitle");
    }
    this.subtitle = subtitle;
  }

  @Override
  public FaceImage then() {
    return then;
  }

  @Override
  public List<FaceImage> now() {
    return now;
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
  public String toString() {
    return "SelfieThenNow{"
        + "then=" + then
        + ", now=" + now
        + ", title=" + title
        + ", subtitle=" + subtitle
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SelfieThenNow. The now lists are compared with List.equals, so element order
    // matters.
    if (o instanceof SelfieThenNow) {
      SelfieThenNow that = (SelfieThenNow) o;
      return (this.then.equals(that.then()))
          && (this.now.equals(that.now()))
          && (this.title.equals(that.title()))
          && (this.subtitle.equals(that.subtitle()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes all four non-null fields with the multiply-by-1000003-then-XOR scheme, in the same
    // order equals compares them.
    int h = 1;
    h *= 1000003;
    h ^= then.hashCode();
    h *= 1000003;
    h ^= now.hashCode();
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= subtitle.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_SelfieThenNow> CREATOR
      = new Parcelable.Creator<AutoParcel_SelfieThenNow>() {
    @Override
    public AutoParcel_SelfieThenNow createFromParcel(Parcel in) {
      return new AutoParcel_SelfieThenNow(in);
    }

    @Override
    public AutoParcel_SelfieThenNow[] newArray(int size) {
      return new AutoParcel_SelfieThenNow[size];
    }
  };

  /**
   * Reads the four values in writeToParcel order, then routes them through the checking
   * constructor, so a null in the parcel throws NullPointerException.
   */
  private AutoParcel_SelfieThenNow(Parcel in) {
    this(
        (FaceImage) in.readValue(CL),
        (List<FaceImage>) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(then);
    dest.writeValue(now);
    dest.writeValue(title);
    dest.writeValue(subtitle);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  private static final ClassLoader CL = AutoParcel_SelfieThenNow.class.getClassLoader();

  static final class Builder implements SelfieThenNow.Builder {
    private FaceImage then;
    private List<FaceImage> now;
    private String title;
    private String subtitle;
    /**
     * Bit i records that setter i was called: 0 for then, 1 for now, 2 for title and 3 for
     * subtitle. A setter called with null still sets its bit, so build passes its check and the
     * constructor throws NullPointerException instead.
     */
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Copies all four values through the setters, so a builder made from an existing instance has
     * every bit set and can build at once.
     */
    Builder(SelfieThenNow source) {
      then(source.then());
      now(source.now());
      title(source.title());
      subtitle(source.subtitle());
    }

    @Override
    public SelfieThenNow.Builder then(FaceImage then) {
      this.then = then;
      set$.set(0);
      return this;
    }

    @Override
    public SelfieThenNow.Builder now(List<FaceImage> now) {
      this.now = now;
      set$.set(1);
      return this;
    }

    @Override
    public SelfieThenNow.Builder title(String title) {
      this.title = title;
      set$.set(2);
      return this;
    }

    @Override
    public SelfieThenNow.Builder subtitle(String subtitle) {
      this.subtitle = subtitle;
      set$.set(3);
      return this;
    }

    @Override
    public SelfieThenNow build() {
      // Fewer than four set bits means some setter was never called. The loop names each clear
      // index from VALUES, whose order must match the bit numbers. For example, with only then and
      // title set, bits 1 and 3 are clear and the message reads "Missing required properties: now
      // subtitle".
      if (set$.cardinality() < 4) {
        String[] VALUES = {"then", "now", "title", "subtitle"};
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < VALUES.length; i++) {
          if (!set$.get(i)) {
            builder.append(' ').append(VALUES[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + builder);
      }
      return new AutoParcel_SelfieThenNow(
          this.then,
          this.now,
          this.title,
          this.subtitle);
    }
  }

}
