/*
 * Abstract parcelable call to action holding only a title, created through newInstance.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_CallToAction.class)
public abstract class CallToAction implements Parcelable {
  public static CallToAction newInstance(String title) {
    return new AutoParcel_CallToAction(title);
  }

  public abstract String title();
}
