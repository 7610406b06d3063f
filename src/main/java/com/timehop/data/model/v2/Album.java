/*
 * Immutable, parcelable album covering a time span from startAt to endAt, with user contents,
 * weather, an icon and display strings. AutoParcel_Album.Builder requires userContents and leaves
 * every other property optional. builder(source) copies an existing album so that a few properties
 * can be changed before build().
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import java.util.Calendar;
import java.util.List;

import org.joda.time.Interval;

public abstract class Album implements Parcelable {

  public abstract String title();
  public abstract String subtitle();
  public abstract Calendar startAt();
  public abstract Calendar endAt();
  public abstract Image icon();
  public abstract List<UserContent> userContents();
  public abstract Weather weather();
  public abstract String dayOfWeek();

  /**
   * Both ends are strict: a dateTest equal to startAt gives false here, while interval() counts
   * that same instant as inside. A null startAt or endAt makes Calendar.after or before return
   * false, so the result is false.
   */
  public boolean contains(Calendar dateTest) {
    return dateTest.after(startAt()) && dateTest.before(endAt());
  }

  /** startAt to endAt as a Joda interval: the start is in it, the end is not. */
  public Interval interval() {
    // Needs non-null startAt and endAt; Joda throws IllegalArgumentException when endAt is earlier
    // than startAt.
    return new Interval(startAt().getTimeInMillis(), endAt().getTimeInMillis());
  }

  public static Album.Builder builder() {
    return new AutoParcel_Album.Builder();
  }

  /**
   * Every property of source is copied into the new builder, including userContents, so build()
   * succeeds without further calls.
   */
  public static Album.Builder builder(Album source) {
    return new AutoParcel_Album.Builder(source);
  }

  public interface Builder {
    Builder title(String title);
    Builder subtitle(String subtitle);
    Builder startAt(Calendar startAt);
    Builder endAt(Calendar endAt);
    Builder icon(Image image);
    Builder userContents(List<UserContent> userContents);
    Builder weather(Weather weather);
    Builder dayOfWeek(String dayOfWeek);

    Album build();
  }
}
