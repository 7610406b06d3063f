/*
 * Carries the properties of a Mixpanel "Alert" event; Gson writes userId and mixpanelLabel under
 * "User ID" and "Label", and clicked under its own field name.
 */
package com.timehop.mixpanel;

import com.google.gson.annotations.SerializedName;

@MixpanelEvent(cohorts = 0, eventName = "Alert", sampling = MixpanelEvent.Cohort.MAJOR)
public class AlertMixPanelEvent {
  @SerializedName("User ID") private int userId;
  @SerializedName("Label") private String mixpanelLabel;
  private boolean clicked;

  public AlertMixPanelEvent(int userId, String mixpanelLabel, boolean clicked) {
    this.userId = userId;
    this.mixpanelLabel = mixpanelLabel;
    this.clicked = clicked;
  }
}
