/*
 * Concrete, immutable AchievementText, created through its package-private constructor or read
 * from a Parcel by CREATOR. Because the constructor keeps title, subtitle and text non-null,
 * equals and hashCode use them directly and null-check only the badge. writeToParcel and
 * createFromParcel must keep the same four-field order.
 */
package com.timehop.data.model.story;

import android.os.Parcel;
import android.os.Parcelable;

import com.timehop.data.model.v2.Image;

final class AutoParcel_AchievementText extends AchievementText {
  /**
   * Loader given to readValue so that the Image badge can be rebuilt.
   */
  private static final ClassLoader CL = AutoParcel_AchievementText.class.getClassLoader();
  private final String title;
  private final String subtitle;
  private final String text;
  private final Image badge;

  /**
   * Throws NullPointerException naming the first null among title, subtitle and text. The badge
   * may be null.
   */
  AutoParcel_AchievementText(
      String title,
      String subtitle,
      String text,
      Image badge) {
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (subtitle == null) {
      throw new NullPointerException("Null subtitle");
    }
    this.subtitle = subtitle;
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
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
  public String text() {
    return text;
  }

  @Override
  public Image badge() {
    return badge;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("AchievementText{");
    sb.append("title=").append(title).append(", ");
    sb.append("subtitle=").append(subtitle).append(", ");
    sb.append("text=").append(text).append(", ");
    sb.append("badge=").append(badge);
    sb.append("}");
    return sb.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any AchievementText whose accessors return equal fields matches. A null badge equals only a
    // null badge.
    if (o instanceof AchievementText) {
      AchievementText that = (AchievementText) o;
      return (this.title.equals(that.title()))
           && (this.subtitle.equals(that.subtitle()))
           && (this.text.equals(that.text()))
           && ((this.badge == null) ? (that.badge() == null) : this.badge.equals(that.badge()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same fold of multiplying by 1000003 and XORing each field hash. A null badge XORs
    // in 0.
    int h = 1;
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= subtitle.hashCode();
    h *= 1000003;
    h ^= text.hashCode();
    h *= 1000003;
    h ^= (badge == null) ? 0 : badge.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_AchievementText> CREATOR = new Parcelable.Creator<AutoParcel_AchievementText>() {
    @Override
    public AutoParcel_AchievementText createFromParcel(Parcel in) {
      // Argument order mirrors writeToParcel: title, subtitle, text, then badge.
      return new AutoParcel_AchievementText(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Image) in.readValue(CL));
    }

    @Override
    public AutoParcel_AchievementText[] newArray(int size) {
      return new AutoParcel_AchievementText[size];
    }
  };

  @Override
   public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(title);
    dest.writeValue(subtitle);
    dest.writeValue(text);
    dest.writeValue(badge);
  }

  @Override
   public int describeContents() {
    return 0;
  }

}
