/*
 * Reports a failed time-travel load with the exception text, leaving responseCode null, and Gson's
 * default settings leave null fields out of the JSON.
 */
package com.timehop.analytics.mixpanel;

import com.google.gson.annotations.SerializedName;

@MixpanelEvent(cohorts = 0, eventName = "Time Travel Failed", sampling = MixpanelEvent.Cohort.MINOR)
public class TimeTravelFailedMixpanelEvent {
  @SerializedName("Exception")
  public String exception;
  @SerializedName("HTTP Response Code")
  public Integer responseCode;

  public TimeTravelFailedMixpanelEvent(String e) {
    exception = e;
    responseCode = null;
  }
}
