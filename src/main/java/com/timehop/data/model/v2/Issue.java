/*
 * Value type for one issue, grouping its header, quip, story of the day, albums, ads, retro video
 * and footer. Instances are made through the builder, and builder(issue) starts from an existing
 * issue so only some parts need to change. writeAndRetrieveFromParcel returns a copy that has made
 * a full round trip through a Parcel.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import com.timehop.data.model.AutoGson;
import com.timehop.data.model.advertising.Advertisement;
import com.timehop.data.model.advertising.MopubNativeAd;
import com.timehop.data.model.story.DayStory;

import java.util.List;

@AutoGson(AutoParcel_Issue.class)
public abstract class Issue implements Parcelable {
  public abstract IssueHeader header();
  public abstract IssueQuip quip();
  public abstract DayStory storyOfTheDay();
  public abstract List<Album> albums();
  public abstract Advertisement ad();
  public abstract RetroVideo retrovideo();
  public abstract MopubNativeAd mopubNativeAd();
  public abstract Footer footer();

  public static Builder builder() {
    return new AutoParcel_Issue.Builder();
  }

  /**
   * Starts a builder preloaded with the given issue's values, so only the changed parts need to be
   * set.
   */
  public static Builder builder(Issue issue) {
    return new AutoParcel_Issue.Builder(issue);
  }

  /**
   * Writes the issue to a parcel and reads a fresh copy back from it through
   * {@link AutoParcel_Issue#CREATOR}
   */
  public static Issue writeAndRetrieveFromParcel(Issue issue) {
    Parcel parcel = Parcel.obtain();
    issue.writeToParcel(parcel, 0); // write to the parcel

    // Rewinding to position 0 is required, or the read would start after the data just written.
    parcel.setDataPosition(0); // and retrieve from the parcel

    try {
      return AutoParcel_Issue.CREATOR.createFromParcel(parcel);
    } finally {
      // Recycling in finally returns the pooled parcel even when reading throws.
      parcel.recycle();
    }
  }

  public interface Builder {
    Builder header(IssueHeader issueHeader);
    Builder quip(IssueQuip quip);
    Builder storyOfTheDay(DayStory story);
    Builder albums(List<Album> albums);
    Builder ad(Advertisement ad);
    Builder retrovideo(RetroVideo video);
    Builder mopubNativeAd(MopubNativeAd nativeAd);
    Builder footer(Footer footer);
    Issue build();
  }
}
