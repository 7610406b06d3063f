/*
 * Immutable Advertisement value holding required title, text and sponsorshipText strings plus an
 * optional image, link and call to action. The private constructor rejects nulls in the three
 * strings. Equality and hashing cover all six fields. Parcel writing and reading use the same
 * field order, and reading goes through the checking constructor.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoParcel_Advertisement extends Advertisement {
  public static final Parcelable.Creator<AutoParcel_Advertisement> CREATOR
      = new Parcelable.Creator<AutoParcel_Advertisement>() {
    @Override
    public AutoParcel_Advertisement createFromParcel(Parcel in) {
      return new AutoParcel_Advertisement(in);
    }

    @Override
    public AutoParcel_Advertisement[] newArray(int size) {
      return new AutoParcel_Advertisement[size];
    }
  };

  /**
   * Class loader handed to readValue so the nested Image, ExternalLink and CallToAction values can
   * be rebuilt.
   */
  private static final ClassLoader CL = AutoParcel_Advertisement.class.getClassLoader();

  private final String title;
  private final String text;
  private final Image image;
  private final ExternalLink link;
  private final CallToAction cta;
  private final String sponsorshipText;

  /**
   * A null title, text or sponsorshipText throws NullPointerException with the field name; image,
   * link and cta may be null.
   */
  private AutoParcel_Advertisement(
      String title,
      String text,
      Image image,
      ExternalLink link,
      CallToAction cta,
      String sponsorshipText) {
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    this.image = image;
    this.link = link;
    this.cta = cta;
    if (sponsorshipText == null) {
      throw new NullPointerException("Null sponsorshipText");
    }
    this.sponsorshipText = sponsorshipText;
  }

  @Override 
  public String title() {
    return title;
  }

  @Override 
  public String text() {
    return text;
  }

  @Nullable @Override 
  public Image image() {
    return image;
  }

  @Nullable @Override 
  public ExternalLink link() {
    return link;
  }

  @Nullable @Override 
  public CallToAction cta() {
    return cta;
  }

  @Override 
  public String sponsorshipText() {
    return sponsorshipText;
  }

  @Override
  public String toString() {
    return "Advertisement{"
        + "title=" + title
        + ", text=" + text
        + ", image=" + image
        + ", link=" + link
        + ", cta=" + cta
        + ", sponsorshipText=" + sponsorshipText
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any Advertisement implementation by comparing each field through the other's
    // accessors; nullable fields are equal only if both are null or equals holds.
    if (o instanceof Advertisement) {
      Advertisement that = (Advertisement) o;
      return (this.title.equals(that.title()))
          && (this.text.equals(that.text()))
          && ((this.image == null) ? (that.image() == null) : this.image.equals(that.image()))
          && ((this.link == null) ? (that.link() == null) : this.link.equals(that.link()))
          && ((this.cta == null) ? (that.cta() == null) : this.cta.equals(that.cta()))
          && (this.sponsorshipText.equals(that.sponsorshipText()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-by-1000003-then-XOR over the fields in declaration order, using 0 for a null image,
    // link or cta, so it agrees with equals.
    int h = 1;
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= this.text.hashCode();
    h *= 1000003;
    h ^= (this.image == null) ? 0 : this.image.hashCode();
    h *= 1000003;
    h ^= (this.link == null) ? 0 : this.link.hashCode();
    h *= 1000003;
    h ^= (this.cta == null) ? 0 : this.cta.hashCode();
    h *= 1000003;
    h ^= this.sponsorshipText.hashCode();
    return h;
  }

  /**
   * Order must mirror writeToParcel: title, text, image, link, cta, sponsorshipText; a mismatch
   * puts values in the wrong fields or fails the casts.
   */
  private AutoParcel_Advertisement(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Image) in.readValue(CL),
        (ExternalLink) in.readValue(CL),
        (CallToAction) in.readValue(CL),
        (String) in.readValue(CL)
    );
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Each writeValue records a type tag, which lets the nullable parts be written as null and read
   * back as null.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(title);
    dest.writeValue(text);
    dest.writeValue(image);
    dest.writeValue(link);
    dest.writeValue(cta);
    dest.writeValue(sponsorshipText);
  }
}
