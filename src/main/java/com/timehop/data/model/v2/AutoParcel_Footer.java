/*
 * Holds an immutable footer value made of an optional streak, text, image and transition start
 * image, and carries it across Android parcels. Callers fill the nested Builder and call build,
 * which has no required fields and always constructs. equals and hashCode treat all four fields
 * alike, with null equal only to null. writeToParcel and the Parcel constructor must list the
 * fields in the same order, because reading is positional.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_Footer extends Footer {
  private final Streak streak;

  private final String text;

  private final Image image;

  private final Image transitionStartImage;

  /**
   * There are no null checks, so a Footer may be built with all four fields null.
   */
  private AutoParcel_Footer(
      Streak streak,
      String text,
      Image image,
      Image transitionStartImage) {
    this.streak = streak;
    this.text = text;
    this.image = image;
    this.transitionStartImage = transitionStartImage;
  }

  @Override public Streak streak() {
    return streak;
  }

  @Override public String text() {
    return text;
  }

  @Override public Image image() {
    return image;
  }

  @Override public Image transitionStartImage() {
    return transitionStartImage;
  }

  @Override public String toString() {
    return "Footer{"
        + "streak=" + streak + ", "
        + "text=" + text + ", "
        + "image=" + image + ", "
        + "transitionStartImage=" + transitionStartImage
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Footer matches, and the other side's values are read through its accessors.
    if (o instanceof Footer) {
      Footer that = (Footer) o;
      // Each field is equal when both sides are null or equals() holds, and the two Image fields
      // are compared separately, so swapping them breaks equality.
      return ((this.streak == null) ? (that.streak() == null) : this.streak.equals(that.streak()))
           && ((this.text == null) ? (that.text() == null) : this.text.equals(that.text()))
           && ((this.image == null) ? (that.image() == null) : this.image.equals(that.image()))
           && ((this.transitionStartImage == null) ? (that.transitionStartImage() == null) : this.transitionStartImage.equals(that.transitionStartImage()));
    }
    return false;
  }

  @Override public int hashCode() {
    // Folds the four fields in a fixed order, multiplying by 1000003 and XOR-ing each hash, with
    // null as 0. For example, with every field null, h is 1 multiplied by 1000003 four times,
    // wrapped to int. The same Image in image or in transitionStartImage lands at a different step
    // and so gives a different hash.
    int h = 1;
    h *= 1000003;
    h ^= (this.streak == null) ? 0 : this.streak.hashCode();
    h *= 1000003;
    h ^= (this.text == null) ? 0 : this.text.hashCode();
    h *= 1000003;
    h ^= (this.image == null) ? 0 : this.image.hashCode();
    h *= 1000003;
    h ^= (this.transitionStartImage == null) ? 0 : this.transitionStartImage.hashCode();
    return h;
  }

  static final class Builder implements Footer.Builder {
    private Streak streak;
    private String text;
    private Image image;
    private Image transitionStartImage;

    /**
     * Never set, because Footer has no required properties.
     */
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Copies each value from the source, and a later setter call replaces just that field.
     */
    Builder(Footer source) {
      streak(source.streak());
      text(source.text());
      image(source.image());
      transitionStartImage(source.transitionStartImage());
    }

    @Override
    public Footer.Builder streak(Streak streak) {
      this.streak = streak;
      return this;
    }

    @Override
    public Footer.Builder text(String text) {
      this.text = text;
      return this;
    }

    @Override
    public Footer.Builder image(Image image) {
      this.image = image;
      return this;
    }

    @Override
    public Footer.Builder transitionStartImage(Image transitionStartImage) {
      this.transitionStartImage = transitionStartImage;
      return this;
    }

    @Override
    public Footer build() {
      // No required properties, so this check never fails.
      if (set$.cardinality() < 0) {
        StringBuilder missing = new StringBuilder();
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Passes the fields in the constructor's parameter order, where image comes before
      // transitionStartImage.
      return new AutoParcel_Footer(
          this.streak,
          this.text,
          this.image,
          this.transitionStartImage);
    }
  }

  public static final Parcelable.Creator<AutoParcel_Footer> CREATOR = new Parcelable.Creator<AutoParcel_Footer>() {
    @Override
    public AutoParcel_Footer createFromParcel(Parcel in) {
      return new AutoParcel_Footer(in);
    }

    @Override
    public AutoParcel_Footer[] newArray(int size) {
      return new AutoParcel_Footer[size];
    }
  };

  /**
   * Passed to readValue so that Streak and Image values can be resolved when they are read.
   */
  private static final ClassLoader CL = AutoParcel_Footer.class.getClassLoader();

  /**
   * Reads streak, text, image and transitionStartImage in the order writeToParcel writes them.
   * Swapping the two Image writes would quietly exchange them on reading.
   */
  private AutoParcel_Footer(Parcel in) {
    this(
        (Streak) in.readValue(CL),
        (String) in.readValue(CL),
        (Image) in.readValue(CL),
        (Image) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.streak);
    dest.writeValue(this.text);
    dest.writeValue(this.image);
    dest.writeValue(this.transitionStartImage);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so there are no content flags.
    return 0;
  }
}
