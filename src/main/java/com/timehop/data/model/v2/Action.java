/*
 * Immutable, parcelable link offer with a title, a web URL and a list of iOS URLs. It is built
 * through builder(); AutoParcel_Action's build() requires webUrl and title but accepts a missing
 * or null iosUrls.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

import java.util.List;

@AutoGson(AutoParcel_Action.class)
public abstract class Action implements Parcelable {
  public abstract List<String> iosUrls();
  public abstract String webUrl();
  public abstract String title();

  public static Builder builder() {
    return new AutoParcel_Action.Builder();
  }

  public interface Builder {
    Builder iosUrls(List<String> urls);
    Builder webUrl(String webUrl);
    Builder title(String title);

    Action build();
  }
}
