/*
 * Describes a failed time-travel attempt as a Gson-serializable event with an exception message
 * and an optional HTTP response code.
 */
package com.timehop.mixpanel;

import com.google.gson.annotations.SerializedName;

@MixpanelEvent(
    eventName = "Time Travel Failed",
    cohorts = 0,
    sampling = MixpanelEvent.Cohort.MINOR )
public class TimeTravelFailedMixpanelEvent {
  @SerializedName("Exception")
  public String exception;

  @SerializedName("HTTP Response Code")
  public Integer responseCode;

  public TimeTravelFailedMixpanelEvent(String message) {
    this.exception = message;
    // Only the message is known at construction, so the code starts null; callers can assign the
    // public field afterwards.
    this.responseCode = null;
  }
}
