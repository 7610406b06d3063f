/*
 * Abstract Parcelable collage value with a banner title, a caption and a photo list, annotated
 * @AutoGson with AutoParcel_Collage.
 */
package com.timehop.data.model.story;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

import java.util.List;

@AutoGson(AutoParcel_Collage.class)
public abstract class Collage implements Parcelable {

  public abstract String bannerTitle();

  public abstract String caption();

  public abstract List<Photo> photos();
}
