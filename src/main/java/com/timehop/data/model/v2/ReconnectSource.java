/*
 * Value type for a reconnect prompt: a message text and the label for its action, both strings,
 * built through the builder backed by AutoParcel_ReconnectSource.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_ReconnectSource.class)
public abstract class ReconnectSource implements Parcelable {
  public abstract String text();
  public abstract String actionText();

  public static Builder builder() {
    return new AutoParcel_ReconnectSource.Builder();
  }

  public interface Builder {
    Builder text(String text);
    Builder actionText(String actionText);
    ReconnectSource build();
  }
}
