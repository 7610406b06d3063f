package com.timehop.abepanel;

import com.google.gson.Gson;

import java.io.Serializable;

import timber.log.Timber;

/**
 * Represents a "Story of the Day" (SOTD) abepanel event.  This is modeled after {@link com.timehop.abepanel.AbepanelEvent}, but is
 * modified to fit the particular needs of SOTD events.
 */
public final class SotdAbepanelEvent implements Serializable {
    /**
     * Creates an Abepanel event modeled after Story of the Day events
     *
     * @param userId The user id of the user receiving the event
     * @param timestamp  the time that the event happened
     * @param appVersion  the version of the application from which the event is from
     * @param platform  the OS from which the event is from
     * @param timehopDay The timehop day the event occurred on
     * @param properties Any extra properties this event defines
     */
  public SotdAbepanelEvent(final long userId, final long timestamp, final String platform, final String appVersion, final String timehopDay, final SotdAbepanelEventProperties properties) {
    this.userId = userId;
    // Unlike AbepanelUserEvent, the timestamp is kept exactly as passed, with no
    // millisecond-to-second conversion.
    this.ts = timestamp;
    // This line reads the name from properties, so a null properties throws NullPointerException
    // here, before any field is set.
    this.name = properties.propertyName();
    this.platform = platform;
    this.appVersion = appVersion;
    // timehopDay is a String here, while AbepanelEvent keeps dateKey as a long.
    this.timehopDay = timehopDay;
    this.properties = properties;
    // Gson serializes properties before logging, on every construction.
    Timber.d("SotdAbepanel event %s timestamp: %d, userId: %d, timehopDay: %s, properties: %s", name, timestamp, userId, timehopDay, new Gson().toJson(properties));
  }

  /**
   * the user id
   */
  private final long userId;
  /**
   * the time the event happened
   */
  private final long ts;
  /**
   *  the name of the event
   */
  private final String name;
  /**
   * the OS from which the event is from
   */
  private final String platform;
  /**
   * the app version
   */
  private final String appVersion;
  /**
   * the timehop day the event occurred on
   */
  private final String timehopDay;
  /**
   * the event's properties
   */
  private final SotdAbepanelEventProperties properties;
}
