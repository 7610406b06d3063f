/*
 * Analytics event with no properties; its name sits in a constant so other code can use the same
 * string.
 */
package com.timehop.mixpanel;

@MixpanelEvent(
    eventName = LoggedOutMixpanelEvent.EVENT_NAME,
    cohorts = 0,
    sampling = MixpanelEvent.Cohort.MAJOR)
public class LoggedOutMixpanelEvent {

    public static final String EVENT_NAME = "User Was Forced to Logout by Server";

}
