/*
 * Immutable frame entry with a required url and an optional shareUrl, transferable through an
 * Android Parcel. Only the url setter marks a bit, so build requires url alone, and the
 * constructor also rejects a null url. shareUrl may be absent or null. Parcel writing and reading
 * keep url first and shareUrl second.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_RetrovideoFrames extends RetrovideoFrames {

  private final String url;

  private final String shareUrl;

  /**
   * url must be non-null; shareUrl is stored even when null.
   */
  private AutoParcel_RetrovideoFrames(
      String url,
      String shareUrl) {
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
    this.shareUrl = shareUrl;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public String shareUrl() {
    return shareUrl;
  }

  @Override
  public String toString() {
    return "RetrovideoFrames{"
        + "url=" + url + ", "
        + "shareUrl=" + shareUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RetrovideoFrames) {
      RetrovideoFrames that = (RetrovideoFrames) o;
      // url is compared directly because it is never null; a null shareUrl matches only a null
      // shareUrl.
      return (this.url.equals(that.url()))
           && ((this.shareUrl == null) ? (that.shareUrl() == null) : this.shareUrl.equals(that.shareUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.url.hashCode();
    h *= 1000003;
    // Example: with shareUrl null the last step XORs 0, so the hash is (1000003 ^ url hash) *
    // 1000003 in wrapping int arithmetic.
    h ^= (shareUrl == null) ? 0 : this.shareUrl.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_RetrovideoFrames> CREATOR
      = new Parcelable.Creator<AutoParcel_RetrovideoFrames>() {
    @Override
    public AutoParcel_RetrovideoFrames createFromParcel(Parcel in) {
      return new AutoParcel_RetrovideoFrames(in);
    }

    @Override
    public AutoParcel_RetrovideoFrames[] newArray(int size) {
      return new AutoParcel_RetrovideoFrames[size];
    }
  };

  private static final ClassLoader CL = AutoParcel_RetrovideoFrames.class.getClassLoader();

  /**
   * These reads must stay in the order writeToParcel uses; a parcel holding a null url makes the
   * delegated constructor throw NullPointerException.
   */
  private AutoParcel_RetrovideoFrames(Parcel in) {
    this(
      (String) in.readValue(CL),
      (String) in.readValue(CL)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(url);
    dest.writeValue(shareUrl);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  static final class Builder implements RetrovideoFrames.Builder {
    private String url;
    private String shareUrl;
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    Builder(RetrovideoFrames source) {
      url(source.url());
      shareUrl(source.shareUrl());
    }

    @Override
    public RetrovideoFrames.Builder url(String url) {
      this.url = url;
      set$.set(0);
      return this;
    }

    @Override
    public RetrovideoFrames.Builder shareUrl(String shareUrl) {
      this.shareUrl = shareUrl;
      return this;
    }

    @Override
    public RetrovideoFrames build() {
      // Example: a builder given only shareUrl has cardinality 0 and fails with " url"; a builder
      // given only url builds with a null shareUrl.
      if (set$.cardinality() < 1) {
        String[] propertyNames = {"url"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 1; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_RetrovideoFrames(
          this.url,
          this.shareUrl);
    }
  }
}
