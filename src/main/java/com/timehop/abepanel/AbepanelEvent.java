package com.timehop.abepanel;

import com.google.gson.Gson;

import timber.log.Timber;

/**
 * Defines an event to track.
 */
public class AbepanelEvent {
  private final String key;

  /**
   * When the event happened
   */
  private final long ts;

  /**
   * What timehop day the event occurred during
   */
  private final long dateKey;

  /**
   * Properties for the event, can be null if there are none
   */
  private final Object props;

  /**
   * Creates an abepanel event
   * @param key The event type
   * @param userId The user id of the user receiving the event
   * @param ts The time the event happened
   * @param dateKey The timehop day the event occurred on
   * @param props Any extra properties this event defines
   */
  public AbepanelEvent(final String key, long userId, long ts, long dateKey, final Object props) {
    this.userId = userId;
    this.ts = ts;
    this.key = key;
    this.dateKey = dateKey;
    this.props = props;

    // Gson serializes props before Timber.d runs, even when no logging tree is planted. A null
    // props logs as the text "null".
    Timber.d("Abepanel event %s timestamp: %d, userId: %d, timehopDay: %d, properties: %s", key, ts, userId, dateKey, new Gson().toJson(props));
  }

  private final long userId;
}
