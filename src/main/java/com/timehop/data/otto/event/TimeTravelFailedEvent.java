package com.timehop.data.otto.event;

/**
 * Fired when a time travel fails
 */
public class TimeTravelFailedEvent {
}
