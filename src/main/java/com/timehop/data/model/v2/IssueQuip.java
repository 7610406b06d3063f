/*
 * Value type for an issue's quip: text and an Image tied to a year-month-day key string, made
 * through the builder backed by AutoParcel_IssueQuip.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_IssueQuip.class)
public abstract class IssueQuip implements Parcelable {
  public abstract String yearMonthDayKey();
  public abstract String text();
  public abstract Image image();

  public static Builder builder() {
    return new AutoParcel_IssueQuip.Builder();
  }

  public interface Builder {
    Builder yearMonthDayKey(String yearMonthDayKey);
    Builder text(String text);
    Builder image(Image image);
    IssueQuip build();
  }
}
