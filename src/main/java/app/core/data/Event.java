package app.core.data;

/**
 * A recorded user event (a row of the events table): its name in the type column, when it
 * happened in event_time, and the day it belongs to in date_key.
 */
public class Event {
  public final long id;
  public final String name;
  public final long timestamp;
  public final String dayHash;

  /** An id of 0 lets the database pick the next one. */
  public Event(long id, String name, long timestamp, String dayHash) {
    this.id = id;
    this.name = name;
    this.timestamp = timestamp;
    this.dayHash = dayHash;
  }
}
