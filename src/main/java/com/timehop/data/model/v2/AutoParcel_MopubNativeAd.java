/*
 * Immutable MopubNativeAd value with five required properties and an optional NativeAd, plus a
 * Builder that tracks which required properties were given. Builder.build checks that tracking
 * before calling the private constructor, and the constructor then rejects nulls in the four
 * reference-typed required fields. Equality and hashing cover all six fields. The Parcel
 * constructor reads values back in the order writeToParcel writes them.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.mopub.nativeads.NativeAd;

import java.util.BitSet;
import java.util.List;

final class AutoParcel_MopubNativeAd extends MopubNativeAd {
  public static final Parcelable.Creator<AutoParcel_MopubNativeAd> CREATOR
      = new Parcelable.Creator<AutoParcel_MopubNativeAd>() {
    @Override
    public AutoParcel_MopubNativeAd createFromParcel(Parcel in) {
      return new AutoParcel_MopubNativeAd(in);
    }

    @Override
    public AutoParcel_MopubNativeAd[] newArray(int size) {
      return new AutoParcel_MopubNativeAd[size];
    }
  };

  /**
   * Loader given to readValue so the parcelled list and NativeAd value can be resolved.
   */
  private static final ClassLoader CL = AutoParcel_MopubNativeAd.class.getClassLoader();

  private final String adUnitIdentifier;
  private final int sectionPosition;
  private final String sponsorshipText;
  private final String keywords;
  private final List<String> desiredAssets;
  private final NativeAd nativeAd;

  /**
   * sectionPosition is a primitive, so the constructor has no null check for it; desiredAssets is
   * stored as the same list reference it receives.
   */
  private AutoParcel_MopubNativeAd(
      String adUnitIdentifier,
      int sectionPosition,
      String sponsorshipText,
      String keywords,
      List<String> desiredAssets,
      NativeAd nativeAd) {
    if (adUnitIdentifier == null) {
      throw new NullPointerException("Null adUnitIdentifier");
    }
    this.adUnitIdentifier = adUnitIdentifier;
    this.sectionPosition = sectionPosition;
    if (sponsorshipText == null) {
      throw new NullPointerException("Null sponsorshipText");
    }
    this.sponsorshipText = sponsorshipText;
    if (keywords == null) {
      throw new NullPointerException("Null keywords");
    }
    this.keywords = keywords;
    if (desiredAssets == null) {
      throw new NullPointerException("Null desiredAssets");
    }
    this.desiredAssets = desiredAssets;
    this.nativeAd = nativeAd;
  }

  @Override 
  public String adUnitIdentifier() {
    return adUnitIdentifier;
  }

  @Override 
  public int sectionPosition() {
    return sectionPosition;
  }

  @Override 
  public String sponsorshipText() {
    return sponsorshipText;
  }

  @Override 
  public String keywords() {
    return keywords;
  }

  @Override 
  public List<String> desiredAssets() {
    return desiredAssets;
  }

  @Nullable @Override 
  public NativeAd nativeAd() {
    return nativeAd;
  }

  @Override
  public String toString() {
    return "MopubNativeAd{"
        + "adUnitIdentifier=" + adUnitIdentifier
        + ", sectionPosition=" + sectionPosition
        + ", sponsorshipText=" + sponsorshipText
        + ", keywords=" + keywords
        + ", desiredAssets=" + desiredAssets
        + ", nativeAd=" + nativeAd
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MopubNativeAd) {
      MopubNativeAd that = (MopubNativeAd) o;
      return (this.adUnitIdentifier.equals(that.adUnitIdentifier()))
          && (this.sectionPosition == that.sectionPosition())
          && (this.sponsorshipText.equals(that.sponsorshipText()))
          && (this.keywords.equals(that.keywords()))
          && (this.desiredAssets.equals(that.desiredAssets()))
          && ((this.nativeAd == null) ? (that.nativeAd() == null) : this.nativeAd.equals(that.nativeAd()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.adUnitIdentifier.hashCode();
    h *= 1000003;
    // The int is XORed in directly, since it serves as its own hash.
    h ^= this.sectionPosition;
    h *= 1000003;
    h ^= this.sponsorshipText.hashCode();
    h *= 1000003;
    h ^= this.keywords.hashCode();
    h *= 1000003;
    h ^= this.desiredAssets.hashCode();
    h *= 1000003;
    h ^= (this.nativeAd == null) ? 0 : this.nativeAd.hashCode();
    return h;
  }

  private AutoParcel_MopubNativeAd(Parcel in) {
    // sectionPosition was boxed by writeValue, so it comes back as an Integer and is unboxed; the
    // list cast is unchecked and relies on writeToParcel having written a List of strings at this
    // position.
    this(
        (String) in.readValue(CL),
        (int) (Integer) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (List<String>) in.readValue(CL),
        (NativeAd) in.readValue(CL)
    );
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(adUnitIdentifier);
    dest.writeValue(sectionPosition);
    dest.writeValue(sponsorshipText);
    dest.writeValue(keywords);
    dest.writeValue(desiredAssets);
    dest.writeValue(nativeAd);
  }

  /**
   * Mutable builder; each required setter records its slot in the BitSet (0 adUnitIdentifier, 1
   * sectionPosition, 2 sponsorshipText, 3 keywords, 4 desiredAssets).
   */
  static final class Builder implements MopubNativeAd.Builder {
    /**
     * A bit rather than a null test marks "set", because sectionPosition is an int whose default 0
     * cannot mean absent.
     */
    private final BitSet set = new BitSet();

    private String adUnitIdentifier;
    private int sectionPosition;
    private String sponsorshipText;
    private String keywords;
    private List<String> desiredAssets;
    private NativeAd nativeAd;

    Builder() {
    }

    /**
     * Copies every property from source, so all five bits end up set and build succeeds unless a
     * copied value is null.
     */
    Builder(MopubNativeAd source) {
      this.adUnitIdentifier(source.adUnitIdentifier());
      this.sectionPosition(source.sectionPosition());
      this.sponsorshipText(source.sponsorshipText());
      this.keywords(source.keywords());
      this.desiredAssets(source.desiredAssets());
      this.nativeAd(source.nativeAd());
    }

    public MopubNativeAd.Builder adUnitIdentifier(String adUnitIdentifier) {
      this.adUnitIdentifier = adUnitIdentifier;
      set.set(0);
      return this;
    }

    public MopubNativeAd.Builder sectionPosition(int sectionPosition) {
      this.sectionPosition = sectionPosition;
      set.set(1);
      return this;
    }

    public MopubNativeAd.Builder sponsorshipText(String sponsorshipText) {
      this.sponsorshipText = sponsorshipText;
      set.set(2);
      return this;
    }

    public MopubNativeAd.Builder keywords(String keywords) {
      this.keywords = keywords;
      set.set(3);
      return this;
    }

    public MopubNativeAd.Builder desiredAssets(List<String> desiredAssets) {
      this.desiredAssets = desiredAssets;
      set.set(4);
      return this;
    }

    /**
     * Leaves no bit behind, so nativeAd is optional and build never demands it.
     */
    @Override
    public MopubNativeAd.Builder nativeAd(NativeAd nativeAd) {
      this.nativeAd = nativeAd;
      return this;
    }

    @Override
    public MopubNativeAd build() {
      // Fewer than five bits means at least one required setter was never called. If only bits 0
      // and 3 are set, the message reads "Missing required properties: sectionPosition
      // sponsorshipText desiredAssets". A setter called with null still sets its bit, and the
      // constructor then throws NullPointerException instead.
      if (set.cardinality() < 5) {
        String[] propertyNames = {"adUnitIdentifier", "sectionPosition", "sponsorshipText", "keywords", "desiredAssets"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 5; i++) {
          if (!set.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      MopubNativeAd result = new AutoParcel_MopubNativeAd(
          this.adUnitIdentifier,
          this.sectionPosition,
          this.sponsorshipText,
          this.keywords,
          this.desiredAssets,
          this.nativeAd);
      return result;
    }
  }
}
