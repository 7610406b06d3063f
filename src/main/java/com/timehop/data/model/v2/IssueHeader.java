/*
 * Value type for an issue's header: a year-month-day key, title, subtitle and URL, all strings,
 * set by name through the builder backed by AutoParcel_IssueHeader.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_IssueHeader.class)
public abstract class IssueHeader implements Parcelable {
  public abstract String yearMonthDayKey();
  public abstract String title();
  public abstract String subtitle();
  public abstract String url();

  public static Builder builder() {
    return new AutoParcel_IssueHeader.Builder();
  }

  public interface Builder {
    Builder title(String title);
    Builder subtitle(String subtitle);
    Builder yearMonthDayKey(String yearMonthDayKey);
    Builder url(String url);
    IssueHeader build();
  }
}
