/*
 * Immutable holder for an analytics event's name, content type and duration, set once in the
 * constructor and read back through the same-named accessors.
 */
package com.timehop.analytics.data;

public class FirebaseEvent {

  private final String eventName;
  private final String contentType;
  private final long duration;

  public FirebaseEvent(final String eventName, final String contentType, final long duration) {
    this.eventName = eventName;
    this.contentType = contentType;
    this.duration = duration;
  }

  public String contentType() {
    return contentType;
  }

  public String eventName() {
    return eventName;
  }

  public long duration() {
    return duration;
  }
}
