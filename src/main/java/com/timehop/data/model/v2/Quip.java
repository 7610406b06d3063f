/*
 * Dated quip text with an optional image. Gson fills it from JSON, and Quip$$Parcelable rebuilds
 * it through the annotated three-argument constructor.
 */
package com.timehop.data.model.v2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class Quip implements Serializable {
  @SerializedName("year_month_day_key")
  String yearMonthDayKey;

  @SerializedName("text")
  String text;

  @SerializedName("image")
  Image image;

  @SuppressWarnings("unused") // This is used by Parceler
  @ParcelConstructor
  public Quip(String yearMonthDayKey, String text, Image image) {
    this.yearMonthDayKey = yearMonthDayKey;
    this.text = text;
    this.image = image;
  }

  public String getYearMonthDayKey() {
    return yearMonthDayKey;
  }

  public String getText() {
    return text;
  }

  public Image getImage() {
    return image;
  }
}
