/*
 * Immutable analytics event that holds a key, a user id, a timestamp, a date key and free-form
 * properties, and writes a debug log line when it is built.
 */
package com.timehop.analytics.abepanel;

import timber.log.Timber;

import com.google.gson.Gson;

public class AbepanelEvent {

  public final long userId;
  public final long ts;
  public final String key;
  public final long dateKey;
  public final Object props;

  public AbepanelEvent(String key, long userId, long ts, long dateKey, Object props) {
    this.userId = userId;
    this.ts = ts;
    this.key = key;
    this.dateKey = dateKey;
    this.props = props;

    // Serializes props with a new Gson on every construction, since the arguments are evaluated
    // before Timber checks its log level.
    Timber.d(
        "Abepanel event %s timestamp: %d, userId: %d, timehopDay: %d, properties: %s", key, ts,
        userId, dateKey, new Gson().toJson(props));
  }
}
