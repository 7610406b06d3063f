/*
 * Holds an immutable link value with a required url and optional title, subtitle and image, and
 * carries it across Android parcels. Callers fill the nested Builder, whose build checks that url
 * was given and passes the values to the private constructor, which rejects a null url. equals and
 * hashCode cover all four fields. writeToParcel and the Parcel constructor must keep the same
 * field order, because values are read back by position.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_ExternalLink extends ExternalLink {
  private final String url;

  private final String title;

  private final String subtitle;

  private final Image image;

  /**
   * The builder and the Parcel constructor both end here, so a null url from either path throws
   * NullPointerException, while title, subtitle and image may be null.
   */
  private AutoParcel_ExternalLink(String url, String title, String subtitle, Image image) {
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
    this.title = title;
    this.subtitle = subtitle;
    this.image = image;
  }

  @Override public String url() {
    return url;
  }

  @Override public String title() {
    return title;
  }

  @Override public String subtitle() {
    return subtitle;
  }

  @Override public Image image() {
    return image;
  }

  @Override public String toString() {
    return "ExternalLink{"
        + "url=" + url + ", "
        + "title=" + title + ", "
        + "subtitle=" + subtitle + ", "
        + "image=" + image
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ExternalLink matches, not only this class, so the other side's values are read through
    // its accessors.
    if (o instanceof ExternalLink) {
      ExternalLink that = (ExternalLink) o;
      // url is never null after construction, so it is compared without a null check; each
      // nullable field is equal when both sides are null.
      return (this.url.equals(that.url()))
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.subtitle == null) ? (that.subtitle() == null) : this.subtitle.equals(that.subtitle()))
           && ((this.image == null) ? (that.image() == null) : this.image.equals(that.image()));
    }
    return false;
  }

  @Override public int hashCode() {
    // Folds each field in by multiplying by 1000003 and XOR-ing its hash, with null counting as 0,
    // and int overflow wraps. For example, with only url set the result is ((1000003 ^
    // url.hashCode()) * 1000003 * 1000003 * 1000003) wrapped to int, because the three XORs with 0
    // change nothing.
    int h = 1;
    h *= 1000003;
    h ^= this.url.hashCode();
    h *= 1000003;
    h ^= (this.title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (this.subtitle == null) ? 0 : this.subtitle.hashCode();
    h *= 1000003;
    h ^= (this.image == null) ? 0 : this.image.hashCode();
    return h;
  }

  static final class Builder implements ExternalLink.Builder {
    private String url;
    private String title;
    private String subtitle;
    private Image image;

    /**
     * Bit 0 records that url() was called, and build checks it.
     */
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Copies through the setters so bit 0 is set and the copy passes build's check.
     */
    Builder(ExternalLink source) {
      url(source.url());
      title(source.title());
      subtitle(source.subtitle());
      image(source.image());
    }

    @Override
    public ExternalLink.Builder url(String url) {
      this.url = url;
      // Marks url as supplied even when the argument is null, so build's check passes but the
      // constructor then throws NullPointerException.
      set$.set(0);
      return this;
    }

    @Override
    public ExternalLink.Builder title(String title) {
      this.title = title;
      return this;
    }

    @Override
    public ExternalLink.Builder subtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    @Override
    public ExternalLink.Builder image(Image image) {
      this.image = image;
      return this;
    }

    @Override
    public ExternalLink build() {
      // With one required property, a cardinality below 1 means url was never set, and the loop
      // names each unset bit, giving "Missing required properties: url".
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
      return new AutoParcel_ExternalLink(
          this.url,
          this.title,
          this.subtitle,
          this.image);
    }
  }

  public static final Parcelable.Creator<AutoParcel_ExternalLink> CREATOR = new Parcelable.Creator<AutoParcel_ExternalLink>() {
    @Override
    public AutoParcel_ExternalLink createFromParcel(Parcel in) {
      return new AutoParcel_ExternalLink(in);
    }

    @Override
    public AutoParcel_ExternalLink[] newArray(int size) {
      return new AutoParcel_ExternalLink[size];
    }
  };

  /**
   * Passed to readValue so that a parcelled Image can be resolved when it is read back.
   */
  private static final ClassLoader CL = AutoParcel_ExternalLink.class.getClassLoader();

  /**
   * Reads the four values in the order writeToParcel wrote them, and a parcel with another layout
   * fails at the casts.
   */
  private AutoParcel_ExternalLink(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Image) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.url);
    dest.writeValue(this.title);
    dest.writeValue(this.subtitle);
    dest.writeValue(this.image);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so there are no content flags.
    return 0;
  }
}
