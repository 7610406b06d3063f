/*
 * Value type holding the text to prefill into a share; Share maps source names to these, with a
 * "default" key as the fallback.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

/**
 * {@link Share} prefill
 */
@AutoGson(AutoParcel_Prefill.class)
public abstract class Prefill implements Parcelable {

  public abstract String text();

  public static Builder builder() {
    return new AutoParcel_Prefill.Builder();
  }

  public interface Builder {
    Builder text(String text);
    Prefill build();
  }
}
