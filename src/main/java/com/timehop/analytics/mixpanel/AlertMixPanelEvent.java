/*
 * Mixpanel "Alert" event payload that carries the alert label, serialized by Gson under the name
 * "Label", and whether the alert was clicked.
 */
package com.timehop.analytics.mixpanel;

import com.google.gson.annotations.SerializedName;

@MixpanelEvent(cohorts = 0, eventName = "Alert", sampling = MixpanelEvent.Cohort.MAJOR)
public class AlertMixPanelEvent {

  @SerializedName("Label") private String mixpanelLabel;

  private boolean clicked;

  public AlertMixPanelEvent(String label, boolean clicked) {
    this.mixpanelLabel = label;
    this.clicked = clicked;
  }
}
