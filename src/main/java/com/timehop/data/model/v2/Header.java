/*
 * Dated header with a title, subtitle and URL. Gson fills it from snake_case JSON keys, and
 * Header$$Parcelable rebuilds it through the annotated four-argument constructor.
 */
package com.timehop.data.model.v2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class Header implements Serializable {

  @SerializedName("year_month_day_key")
  String yearMonthDayKey;

  @SerializedName("title")
  String title;

  @SerializedName("subtitle")
  String subtitle;

  @SerializedName("url")
  String url;

  @SuppressWarnings("unused") // This is used by Parceler
  @ParcelConstructor
  public Header(String yearMonthDayKey, String title, String subtitle, String url) {
    this.yearMonthDayKey = yearMonthDayKey;
    this.title = title;
    this.subtitle = subtitle;
    this.url = url;
  }

  public String getYearMonthDayKey() {
    return yearMonthDayKey;
  }

  public String getTitle() {
    return title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getUrl() {
    return url;
  }
}
