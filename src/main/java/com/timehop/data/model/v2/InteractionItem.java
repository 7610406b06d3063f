/*
 * Abstract parcelable interaction entry pairing a display name with text, created through
 * builder().
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_InteractionItem.class)
public abstract class InteractionItem implements Parcelable {

  public static Builder builder() {
    return new AutoParcel_InteractionItem.Builder();
  }

  public abstract String displayName();

  public abstract String text();

  public interface Builder {
    Builder displayName(String val);
    Builder text(String val);
    InteractionItem build();
  }
}
