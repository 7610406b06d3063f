/*
 * Abstract parcelable link: a required URL plus an optional image, title and subtitle, created
 * through builder(). The AutoGson annotation names the generated class for JSON mapping.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_ExternalLink.class)
public abstract class ExternalLink implements Parcelable {

  public static Builder builder() {
    return new AutoParcel_ExternalLink.Builder();
  }

  public abstract String url();

  @Nullable
  public abstract Image image();

  @Nullable
  public abstract String title();

  @Nullable
  public abstract String subtitle();

  public interface Builder {
    Builder url(String val);
    Builder image(Image val);
    Builder title(String val);
    Builder subtitle(String val);
    ExternalLink build();
  }
}
