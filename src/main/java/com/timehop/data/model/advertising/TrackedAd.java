/*
 * Abstract ad base holding the impression and click tracker URL lists. Subclasses write these to a
 * parcel first and read them back first, so their own fields have to come after them.
 */
package com.timehop.data.model.advertising;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public abstract class TrackedAd implements Parcelable {

  public final List<String> impressionTrackerUrls;
  public final List<String> clickTrackerUrls;

  protected TrackedAd(List<String> impressionTrackerUrls,
                      List<String> clickTrackerUrls) {
    this.impressionTrackerUrls = impressionTrackerUrls;
    this.clickTrackerUrls = clickTrackerUrls;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeStringList(this.impressionTrackerUrls);
    dest.writeStringList(this.clickTrackerUrls);
  }

  protected TrackedAd(Parcel in) {
    this.impressionTrackerUrls = in.createStringArrayList();
    this.clickTrackerUrls = in.createStringArrayList();
  }
}
