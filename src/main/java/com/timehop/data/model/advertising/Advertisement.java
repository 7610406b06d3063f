/*
 * Parcelable ad with a title, text, image, link, call to action and optional sponsorship text,
 * built on TrackedAd's tracker URL lists. Writing and reading both handle the base class first and
 * then these fields in one fixed order.
 */
package com.timehop.data.model.advertising;

import android.os.Parcel;
import android.os.Parcelable;

import com.timehop.data.model.v2.CallToAction;
import com.timehop.data.model.v2.ExternalLink;
import com.timehop.data.model.v2.Image;

import java.util.ArrayList;
import java.util.List;

public class Advertisement extends TrackedAd implements Parcelable {

  public final String title;
  public final String text;
  public final Image image;
  public final ExternalLink link;
  public final CallToAction cta;
  public final String sponsorshipText;//may be null

  /**
   * An empty ad has every content field null and its tracker lists empty rather than null.
   */
  public Advertisement() {
    this(null, null, null, null, null, null, new ArrayList<>(), new ArrayList<>());
  }

  public Advertisement(String title, String text, Image image, ExternalLink link, CallToAction cta,
                       String sponsorshipText, List<String> impressionTrackerUrls,
                       List<String> clickTrackerUrls) {
    super(impressionTrackerUrls, clickTrackerUrls);
    this.title = title;
    this.text = text;
    this.image = image;
    this.link = link;
    this.cta = cta;
    this.sponsorshipText = sponsorshipText;
  }

  /**
   * No file descriptors are written, so this returns zero.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * This order must mirror the Parcel constructor exactly. A Parcel has no field names, so moving
   * a line here without moving its match shifts every later value.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(this.title);
    dest.writeString(this.text);
    dest.writeParcelable(this.image, flags);
    dest.writeParcelable(this.link, flags);
    dest.writeParcelable(this.cta, flags);
    dest.writeString(this.sponsorshipText);
  }

  protected Advertisement(Parcel in) {
    super(in);
    this.title = in.readString();
    this.text = in.readString();
    // Each nested Parcelable is read with its own class's loader, which unmarshalling needs in
    // order to find that type.
    this.image = in.readParcelable(Image.class.getClassLoader());
    this.link = in.readParcelable(ExternalLink.class.getClassLoader());
    this.cta = in.readParcelable(CallToAction.class.getClassLoader());
    this.sponsorshipText = in.readString();
  }

  public static final Parcelable.Creator<Advertisement> CREATOR =
      new Parcelable.Creator<Advertisement>() {
        @Override public Advertisement createFromParcel(Parcel source) {
          return new Advertisement(source);
        }

        @Override public Advertisement[] newArray(int size) {
          return new Advertisement[size];
        }
      };
}
