/*
 * Parcelable holder for one day's story: a subtitle, a variant and subvariant string, a share
 * type, and one slot for each kind of content (collage, achievement photo, achievement text,
 * friend-now, selfie then-and-now and advertisement). All fields are public and final and are set
 * only by the constructors. writeToParcel writes the four strings and then the six parcelables,
 * and the Parcel constructor reads them back in that same sequence.
 */
package com.timehop.data.model.story;

import android.os.Parcel;
import android.os.Parcelable;

import com.timehop.data.model.advertising.Advertisement;

public class DayStory implements Parcelable {

  public static final String VARIANT_COLLAGE = "Collage";
  public static final String VARIANT_FRIEND_NOW = "Fren and Now";
  public static final String VARIANT_SELFIE_THEN_NOW = "Selfie TN";
  public static final String VARIANT_AD = "Ad";
  public static final String VARIANT_MILESTONE = "Milestone";
  public static final String VARIANT_SUPERLATIVE = "Superlative";
  public static final String SUBVARIANT_MILESTONE_TEXT = "milestone_text";

  public final String subtitle;
  public final String variant;
  public final String subvariant;
  public final Collage collage;
  public final String shareType;
  public final AchievementPhoto achievementPhoto;
  public final AchievementText achievementText;
  public final FriendNow friendNows;
  public final SelfieThenNow selfie;
  public final Advertisement ad;

  /**
   * Leaves every field null. A Parcel round trip keeps those nulls, because writeString and
   * writeParcelable both accept null.
   */
  public DayStory() {
    this(null, null, null, null, null, null, null, null, null, null);
  }

  /**
   * The first four parameters are all Strings, so the compiler cannot catch them being passed out
   * of order. shareType comes before collage here, unlike the field declaration order.
   */
  public DayStory(String subtitle,
                  String variant,
                  String subvariant,
                  String shareType, Collage collage,
                  AchievementPhoto achievementPhoto,
                  AchievementText achievementText,
                  FriendNow friendNows,
                  SelfieThenNow selfie,
                  Advertisement ad) {
    this.subtitle = subtitle;
    this.variant = variant;
    this.subvariant = subvariant;
    this.shareType = shareType;
    this.collage = collage;
    this.achievementPhoto = achievementPhoto;
    this.achievementText = achievementText;
    this.friendNows = friendNows;
    this.selfie = selfie;
    this.ad = ad;
  }

  /**
   * Strings come first, then parcelables, mirroring writeToParcel. Each readParcelable uses the
   * class loader of its declared type so the concrete subclass recorded in the parcel can be
   * loaded. A null written there comes back as null.
   */
  protected DayStory(Parcel in) {
    subtitle = in.readString();
    variant = in.readString();
    subvariant = in.readString();
    shareType = in.readString();
    collage = in.readParcelable(Collage.class.getClassLoader());
    achievementPhoto = in.readParcelable(AchievementPhoto.class.getClassLoader());
    achievementText = in.readParcelable(AchievementText.class.getClassLoader());
    friendNows = in.readParcelable(FriendNow.class.getClassLoader());
    selfie = in.readParcelable(SelfieThenNow.class.getClassLoader());
    ad = in.readParcelable(Advertisement.class.getClassLoader());
  }

  public static final Creator<DayStory> CREATOR = new Creator<DayStory>() {
    @Override
    public DayStory createFromParcel(Parcel in) {
      return new DayStory(in);
    }

    @Override
    public DayStory[] newArray(int size) {
      return new DayStory[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * This order is the parcel format that the Parcel constructor depends on. Adding or moving a
   * field means changing both methods the same way.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(subtitle);
    dest.writeString(variant);
    dest.writeString(subvariant);
    dest.writeString(shareType);
    dest.writeParcelable(collage, flags);
    dest.writeParcelable(achievementPhoto, flags);
    dest.writeParcelable(achievementText, flags);
    dest.writeParcelable(friendNows, flags);
    dest.writeParcelable(selfie, flags);
    dest.writeParcelable(ad, flags);
  }
}
