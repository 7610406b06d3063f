/*
 * Abstract Parcelable face rectangle given as float x, y, width and height, annotated @AutoGson
 * with AutoParcel_FaceTag.
 */
package com.timehop.data.model.story;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_FaceTag.class)
public abstract class FaceTag implements Parcelable {

  public abstract float x();

  public abstract float y();

  public abstract float width();

  public abstract float height();
}
