package com.timehop.mixpanel;

/**
 * Adds no properties; only the event name identifies it.
 */
public class LoggedOutMixpanelEvent extends MixpanelEvent {

    public static final String EVENT_NAME = "User Was Forced to Logout by Server";

    @Override public String getEventName() {
        return EVENT_NAME;
    }

}
