package com.timehop.mixpanel;

/**
 * Carries no properties, only the event name; sent through MixpanelClient.track.
 */
@MixpanelEvent(
    eventName = "User Was Forced to Logout by Client",
    cohorts = 0,
    sampling = MixpanelEvent.Cohort.MAJOR)
public class LoggedOutByClientMixpanelEvent {
}
