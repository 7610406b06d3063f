/*
 * Concrete Superlative with a required title, subtitle and friendSourceId and an optional image,
 * text and badge. It supports value equality and Parcel round trips. The constructor is private,
 * so instances come only from Builder.build or from CREATOR. Builder tracks only the three
 * required setters in a BitSet, and build names whichever of them were never called. The Parcel
 * path writes and reads all six values in one fixed order.
 */
package com.timehop.data.model.story;

import android.os.Parcel;
import android.os.Parcelable;

import com.timehop.data.model.v2.Image;

import java.util.BitSet;

final class AutoParcel_Superlative extends Superlative {

  private final String title;
  private final String subtitle;
  private final Image image;
  private final String text;
  private final String friendSourceId;
  private final Image badge;

  /**
   * title, subtitle and friendSourceId are checked for null in that order. image, text and badge
   * are stored as given, null included.
   */
  private AutoParcel_Superlative(
      String title,
      String subtitle,
      Image image,
      String text,
      String friendSourceId,
      Image badge) {
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (subtitle == null) {
      throw new NullPointerException("Null subtitle");
    }
    this.subtitle = subtitle;
    this.image = image;
    this.text = text;
    if (friendSourceId == null) {
      throw new NullPointerException("Null friendSourceId");
    }
    this.friendSourceId = friendSourceId;
    this.badge = badge;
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
  public String text() {
    return text;
  }

  @Override
  public String friendSourceId() {
    return friendSourceId;
  }

  @Override
  public Image badge() {
    return badge;
  }

  @Override
  public String toString() {
    return "Superlative{"
        + "title=" + title
        + ", subtitle=" + subtitle
        + ", image=" + image
        + ", text=" + text
        + ", friendSourceId=" + friendSourceId
        + ", badge=" + badge
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Superlative. The three optional fields use null-safe comparison, so a null
    // matches only a null.
    if (o instanceof Superlative) {
      Superlative that = (Superlative) o;
      return (this.title.equals(that.title()))
          && (this.subtitle.equals(that.subtitle()))
          && (this.image == null ? that.image() == null : this.image.equals(that.image()))
          && (this.text == null ? that.text() == null : this.text.equals(that.text()))
          && (this.friendSourceId.equals(that.friendSourceId()))
          && (this.badge == null ? that.badge() == null : this.badge.equals(that.badge()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes all six fields in declaration order with the multiply-by-1000003-then-XOR scheme. Null
    // optional fields add 0.
    int h = 1;
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= subtitle.hashCode();
    h *= 1000003;
    h ^= (image == null) ? 0 : image.hashCode();
    h *= 1000003;
    h ^= (text == null) ? 0 : text.hashCode();
    h *= 1000003;
    h ^= friendSourceId.hashCode();
    h *= 1000003;
    h ^= (badge == null) ? 0 : badge.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_Superlative> CREATOR
      = new Parcelable.Creator<AutoParcel_Superlative>() {
    @Override
    public AutoParcel_Superlative createFromParcel(Parcel in) {
      return new AutoParcel_Superlative(in);
    }

    @Override
    public AutoParcel_Superlative[] newArray(int size) {
      return new AutoParcel_Superlative[size];
    }
  };

  /**
   * Six values are read in writeToParcel order. title, subtitle, text and friendSourceId are all
   * Strings, so a reorder would pass the casts and silently misplace data.
   */
  private AutoParcel_Superlative(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Image) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Image) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(title);
    dest.writeValue(subtitle);
    dest.writeValue(image);
    dest.writeValue(text);
    dest.writeValue(friendSourceId);
    dest.writeValue(badge);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  private static final ClassLoader CL = AutoParcel_Superlative.class.getClassLoader();

  static final class Builder implements Superlative.Builder {
    private String title;
    private String subtitle;
    private Image image;
    private String text;
    private String friendSourceId;
    private Image badge;
    /**
     * Bit 0 tracks title, bit 1 subtitle and bit 2 friendSourceId. The optional setters set no
     * bit. A required setter given null still sets its bit, and the constructor then throws
     * NullPointerException.
     */
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Copies all six values, so a builder made from an existing instance already has every
     * required bit set.
     */
    Builder(Superlative source) {
      title(source.title());
      subtitle(source.subtitle());
      image(source.image());
      text(source.text());
      friendSourceId(source.friendSourceId());
      badge(source.badge());
    }

    @Override
    public Superlative.Builder title(String title) {
      this.title = title;
      set$.set(0);
      return this;
    }

    @Override
    public Superlative.Builder subtitle(String subtitle) {
      this.subtitle = subtitle;
      set$.set(1);
      return this;
    }

    /**
     * Optional property, so no bit is recorded. Never calling this setter builds with a null
     * image, and the same holds for text and badge.
     */
    @Override
    public Superlative.Builder image(Image image) {
      this.image = image;
      return this;
    }

    @Override
    public Superlative.Builder text(String text) {
      this.text = text;
      return this;
    }

    @Override
    public Superlative.Builder friendSourceId(String friendSourceId) {
      this.friendSourceId = friendSourceId;
      set$.set(2);
      return this;
    }

    @Override
    public Superlative.Builder badge(Image badge) {
      this.badge = badge;
      return this;
    }

    @Override
    public Superlative build() {
      // Three set bits mean every required setter was called. Otherwise the loop lists each clear
      // index from VALUES, whose order must match the bit numbers. For example, with only title
      // set, bits 1 and 2 are clear and the message reads "Missing required properties: subtitle
      // friendSourceId".
      if (set$.cardinality() < 3) {
        String[] VALUES = {"title", "subtitle", "friendSourceId"};
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < VALUES.length; i++) {
          if (!set$.get(i)) {
            builder.append(' ').append(VALUES[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + builder);
      }
      return new AutoParcel_Superlative(
          this.title,
          this.subtitle,
          this.image,
          this.text,
          this.friendSourceId,
          this.badge);
    }
  }

}
