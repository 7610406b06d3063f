/*
 * Immutable value holding an event name, a content type and a load duration, read through accessor
 * methods.
 */
package com.timehop.analytics.firebase;

public class FirebaseVideoLoadEvent {
  private final String eventName;
  private final String contentType;
  /**
   * Holds milliseconds when FirebaseVideoLogger creates the event, because it passes
   * loadDurationMs.
   */
  private final long duration;

  public FirebaseVideoLoadEvent(String eventName, String contentType, long duration) {
    this.eventName = eventName;
    this.contentType = contentType;
    this.duration = duration;
  }

  public String contentType() { return contentType;}

  public String eventName() { return eventName; }

  public long duration() { return duration;}
}
