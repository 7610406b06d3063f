/*
 * Immutable, parcelable in-app alert holding the title and message text, action and cancel button
 * labels, an action URL, four color strings, an image and an analytics label. Instances come from
 * builder(), and the annotation names AutoParcel_Alert. Every color stays a plain String.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_Alert.class)
public abstract class Alert implements Parcelable {
  public abstract String title();
  public abstract String message();
  public abstract String actionTitle();
  public abstract String actionUrl();
  public abstract String cancelTitle();
  public abstract String actionTitleColor();
  public abstract String titleColor();
  public abstract String messageColor();
  public abstract String actionBackgroundColor();
  public abstract Image image();
  public abstract String mixpanelLabel();

  /**
   * Which properties build() requires is decided by AutoParcel_Alert.Builder.
   */
  public static Builder builder() {
    return new AutoParcel_Alert.Builder();
  }

  public interface Builder {
    Builder title(String title);
    Builder message(String message);
    Builder actionTitle(String actionTitle);
    Builder actionUrl(String actionUrl);
    Builder cancelTitle(String cancelTitle);
    Builder actionTitleColor(String actionTitleColor);
    Builder titleColor(String titleColor);
    Builder messageColor(String titleColor);
    Builder actionBackgroundColor(String actionTitleColor);
    Builder image(Image image);
    Builder mixpanelLabel(String label);

    Alert build();
  }
}
