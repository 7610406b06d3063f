/*
 * Immutable photo achievement. Title, subtitle and image are required, while the badge and friend
 * source id may be null. The value is built through the builder returned by builder().
 */
package com.timehop.data.model.story;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;
import com.timehop.data.model.v2.Image;

@AutoGson(AutoParcel_AchievementPhoto.class)
public abstract class AchievementPhoto implements Parcelable {
  /**
   * Each call returns a fresh builder with nothing set. build() throws until title, subtitle and
   * image have all been given.
   */
  public static Builder builder() {
    return new AutoParcel_AchievementPhoto.Builder();
  }

  public abstract String title();
  public abstract String subtitle();
  public abstract Image image();
  public abstract Image badge();
  public abstract String friendSourceId();

  public interface Builder {
    Builder title(String title);
    Builder subtitle(String subtitle);
    Builder image(Image image);
    Builder badge(Image badge);
    Builder friendSourceId(String friendSourceId);
    AchievementPhoto build();
  }
}
