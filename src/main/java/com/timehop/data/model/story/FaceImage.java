/*
 * Abstract Parcelable face-photo value: a face region, an image with its width and height, a
 * thumbnail, a content type and a time. It is annotated @AutoGson with AutoParcel_FaceImage.
 */
package com.timehop.data.model.story;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;
import com.timehop.data.model.v2.Image;

import java.util.Calendar;

@AutoGson(AutoParcel_FaceImage.class)
public abstract class FaceImage implements Parcelable {

  public abstract FaceTag face();

  public abstract Image image();

  public abstract int imageWidth();

  public abstract int imageHeight();

  public abstract Image thumbnail();

  public abstract String contentType();

  public abstract Calendar contentAt();
}
