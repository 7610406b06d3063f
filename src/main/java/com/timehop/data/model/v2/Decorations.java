/*
 * Abstract parcelable set of display decorations: an optional Caption, a thenNow flag and an
 * override URL, assembled through builder(). The AutoGson annotation names the generated class for
 * JSON mapping.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_Decorations.class)
public abstract class Decorations implements Parcelable {

  public static Builder builder() {
    return new AutoParcel_Decorations.Builder();
  }

  @Nullable
  public abstract Caption caption();

  public abstract boolean thenNow();

  public abstract String overrideUrl();

  public interface Builder {
    Builder caption(Caption caption);
    Builder thenNow(boolean val);
    Builder overrideUrl(String val);
    Decorations build();
  }
}
