/*
 * Abstract Parcelable photo value with an image, a capture Calendar and a tag list. Each PhotoTag
 * carries a sourceId and a name at an x, y point. Both types are annotated @AutoGson with their
 * AutoParcel classes.
 */
package com.timehop.data.model.story;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;
import com.timehop.data.model.v2.Image;

import java.util.Calendar;
import java.util.List;

@AutoGson(AutoParcel_Photo.class)
public abstract class Photo implements Parcelable {

  public abstract Image image();

  public abstract Calendar contentAt();

  public abstract List<PhotoTag> tags();

  @AutoGson(AutoParcel_Photo_PhotoTag.class)
  public static abstract class PhotoTag implements Parcelable {
    public abstract String sourceId();

    public abstract String name();

    public abstract float x();

    public abstract float y();
  }

}
