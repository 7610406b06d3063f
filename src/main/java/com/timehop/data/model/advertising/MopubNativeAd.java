/*
 * Parcelable description of a MoPub native ad slot: its ad unit id, position, keywords and wanted
 * asset names, plus TrackedAd's tracker URLs. The loaded NativeAd is held only in memory and is
 * never written to the parcel.
 */
package com.timehop.data.model.advertising;

import android.os.Parcel;
import android.os.Parcelable;

import com.mopub.nativeads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class MopubNativeAd extends TrackedAd implements Parcelable {

  public final String adUnitIdentifier;
  public final int sectionPosition;
  public final String sponsorshipText;//may be null

  public final String keywords;
  public final List<String> desiredAssets;

  /**
   * This is transient and left out of writeToParcel, so it is null in any copy rebuilt from a
   * parcel and Gson skips it. It has to be set again after unparceling.
   */
  public transient NativeAd nativeAd;

  /**
   * Defaults are no ad unit, position 0, null text fields and empty lists.
   */
  public MopubNativeAd() {
    this(null, 0, null, null, null, new ArrayList<>(), new ArrayList<>());
  }

  public MopubNativeAd(String adUnitIdentifier, int sectionPosition, String sponsorshipText,
                       String keywords, List<String> desiredAssets,
                       List<String> impressionTrackerUrls, List<String> clickTrackerUrls) {
    super(impressionTrackerUrls, clickTrackerUrls);
    this.adUnitIdentifier = adUnitIdentifier;
    this.sectionPosition = sectionPosition;
    this.sponsorshipText = sponsorshipText;
    this.keywords = keywords;
    this.desiredAssets = desiredAssets;
    this.nativeAd = null;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The field order must match the Parcel constructor. A null desiredAssets is written as a null
   * list and is read back as null.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(this.adUnitIdentifier);
    dest.writeInt(this.sectionPosition);
    dest.writeString(this.sponsorshipText);
    dest.writeString(this.keywords);
    dest.writeStringList(this.desiredAssets);
  }

  protected MopubNativeAd(Parcel in) {
    super(in);
    this.adUnitIdentifier = in.readString();
    this.sectionPosition = in.readInt();
    this.sponsorshipText = in.readString();
    this.keywords = in.readString();
    this.desiredAssets = in.createStringArrayList();
  }

  public static final Parcelable.Creator<MopubNativeAd> CREATOR =
      new Parcelable.Creator<MopubNativeAd>() {
        @Override public MopubNativeAd createFromParcel(Parcel source) {
          return new MopubNativeAd(source);
        }

        @Override public MopubNativeAd[] newArray(int size) {
          return new MopubNativeAd[size];
        }
      };
}
