/*
 * Immutable DayStory value with three required strings (subtitle, variant, shareType) and six
 * nullable parts, which the constructor checks before storing. It defines value equality and
 * hashing over all nine fields. It round-trips through an Android Parcel: writeToParcel and the
 * Parcel constructor touch the fields in the same fixed order, and the Parcel constructor
 * delegates to the main constructor, so parcelled input gets the same null checks.
 */
package com.timehop.data.model.story;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoParcel_DayStory extends DayStory {
  /**
   * Android finds this static field by name when rebuilding a parcelled DayStory; createFromParcel
   * hands the Parcel to the private reading constructor.
   */
  public static final Parcelable.Creator<AutoParcel_DayStory> CREATOR
      = new Parcelable.Creator<AutoParcel_DayStory>() {
    @Override
    public AutoParcel_DayStory createFromParcel(Parcel in) {
      return new AutoParcel_DayStory(in);
    }

    @Override
    public AutoParcel_DayStory[] newArray(int size) {
      return new AutoParcel_DayStory[size];
    }
  };

  /**
   * Passed to every readValue call so nested Parcelable values such as Collage or SelfieThenNow
   * can be resolved by this class's loader when unparcelled.
   */
  private static final ClassLoader CL = AutoParcel_DayStory.class.getClassLoader();

  private final String subtitle;
  private final String variant;
  private final String subvariant;
  private final String shareType;
  private final Collage collage;
  private final AchievementPhoto achievementPhoto;
  private final AchievementText achievementText;
  private final FriendNow friendNows;
  private final SelfieThenNow selfie;

  /**
   * Rejects a null subtitle, variant or shareType with a NullPointerException naming the field;
   * subvariant and the five content parts may be null and are stored as given.
   */
  AutoParcel_DayStory(
      String subtitle,
      String variant,
      String subvariant,
      String shareType,
      Collage collage,
      AchievementPhoto achievementPhoto,
      AchievementText achievementText,
      FriendNow friendNows,
      SelfieThenNow selfie) {
    if (subtitle == null) {
      throw new NullPointerException("Null subtitle");
    }
    this.subtitle = subtitle;
    if (variant == null) {
      throw new NullPointerException("Null variant");
    }
    this.variant = variant;
    this.subvariant = subvariant;
    if (shareType == null) {
      throw new NullPointerException("Null shareType");
    }
    this.shareType = shareType;
    this.collage = collage;
    this.achievementPhoto = achievementPhoto;
    this.achievementText = achievementText;
    this.friendNows = friendNows;
    this.selfie = selfie;
  }

  @Override public String subtitle() {
    return subtitle;
  }

  @Override 
  public String variant() {
    return variant;
  }

  @Nullable @Override 
  public String subvariant() {
    return subvariant;
  }

  @Override 
  public String shareType() {
    return shareType;
  }

  @Nullable @Override 
  public Collage collage() {
    return collage;
  }

  @Nullable @Override 
  public AchievementPhoto achievementPhoto() {
    return achievementPhoto;
  }

  @Nullable @Override
  public AchievementText achievementText() {
    return achievementText;
  }

  @Nullable @Override 
  public FriendNow friendNows() {
    return friendNows;
  }

  @Nullable @Override
  public SelfieThenNow selfie() {
    return selfie;
  }

  /**
   * Labels the output "DayStory" rather than the implementation class name, listing nulls as
   * "null".
   */
  @Override
  public String toString() {
    return "DayStory{"
        + "subtitle=" + subtitle
        + ", variant=" + variant
        + ", subvariant=" + subvariant
        + ", shareType=" + shareType
        + ", collage=" + collage
        + ", achievementPhoto=" + achievementPhoto
        + ", achievementText=" + achievementText
        + ", friendNows=" + friendNows
        + ", selfie=" + selfie
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any DayStory, not only this class, and reads the other side through its accessors; a
    // nullable field matches only when both are null or equals holds.
    if (o instanceof DayStory) {
      DayStory that = (DayStory) o;
      return (this.subtitle.equals(that.subtitle()))
          && (this.variant.equals(that.variant()))
          && ((this.subvariant == null) ? (that.subvariant() == null) : this.subvariant.equals(that.subvariant()))
          && (this.shareType.equals(that.shareType()))
          && ((this.collage == null) ? (that.collage() == null) : this.collage.equals(that.collage()))
          && ((this.achievementPhoto == null) ? (that.achievementPhoto() == null) : this.achievementPhoto.equals(that.achievementPhoto()))
          && ((this.achievementText == null) ? (that.achievementText() == null) : this.achievementText.equals(that.achievementText()))
          && ((this.friendNows == null) ? (that.friendNows() == null) : this.friendNows.equals(that.friendNows()))
          && ((this.selfie == null) ? (that.selfie() == null) : this.selfie.equals(that.selfie()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in that
    // field's hash, with 0 for null; int overflow just wraps. After the first two steps h is
    // 1000003 ^ subtitle.hashCode(). It covers the same fields as equals, so equal stories hash
    // alike.
    int h = 1;
    h *= 1000003;
    h ^= this.subtitle.hashCode();
    h *= 1000003;
    h ^= this.variant.hashCode();
    h *= 1000003;
    h ^= (this.subvariant == null) ? 0 : this.subvariant.hashCode();
    h *= 1000003;
    h ^= this.shareType.hashCode();
    h *= 1000003;
    h ^= (this.collage == null) ? 0 : this.collage.hashCode();
    h *= 1000003;
    h ^= (this.achievementPhoto == null) ? 0 : this.achievementPhoto.hashCode();
    h *= 1000003;
    h ^= (this.achievementText == null) ? 0 : this.achievementText.hashCode();
    h *= 1000003;
    h ^= (this.friendNows == null) ? 0 : this.friendNows.hashCode();
    h *= 1000003;
    h ^= (this.selfie == null) ? 0 : this.selfie.hashCode();
    return h;
  }

  /**
   * Reads the nine values in exactly the order writeToParcel wrote them; reordering one side alone
   * would put values in the wrong fields or throw ClassCastException.
   */
  private AutoParcel_DayStory(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Collage) in.readValue(CL),
        (AchievementPhoto) in.readValue(CL),
        (AchievementText) in.readValue(CL),
        (FriendNow) in.readValue(CL),
        (SelfieThenNow) in.readValue(CL)
    );
  }

  /**
   * 0 means the parcel carries no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * writeValue stores a type tag with each value, which lets null fields and nested Parcelables be
   * read back with readValue.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(subtitle);
    dest.writeValue(variant);
    dest.writeValue(subvariant);
    dest.writeValue(shareType);
    dest.writeValue(collage);
    dest.writeValue(achievementPhoto);
    dest.writeValue(achievementText);
    dest.writeValue(friendNows);
    dest.writeValue(selfie);
  }
}
