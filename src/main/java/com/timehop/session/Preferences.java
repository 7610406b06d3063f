/*
 * Immutable set of a user's notification, email-announcement and data-sharing choices, plus a
 * showGdpr flag. Equality and hash use only the three choices, so User equality, which compares
 * preferences, ignores showGdpr.
 */
package com.timehop.session;

import java.util.Objects;

@SuppressWarnings("WeakerAccess")
public class Preferences {
  public final boolean notifications;
  public final boolean emailAnnouncements;
  /**
   * Boxed, so it may be null; Objects.hash accepts that.
   */
  public final Boolean dataSharing;

  /**
   * Transient and kept out of equals and hashCode, so two instances that differ only here are
   * equal.
   */
  public transient final boolean showGdpr;

  public Preferences(boolean notifications, boolean emailAnnouncements, Boolean dataSharing, boolean showGdpr) {
    this.notifications = notifications;
    this.emailAnnouncements = emailAnnouncements;
    this.dataSharing = dataSharing;
    this.showGdpr = showGdpr;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Preferences that = (Preferences) o;
    return (notifications == that.notifications &&
            emailAnnouncements == that.emailAnnouncements &&
            dataSharing == that.dataSharing);
  }

  @Override public int hashCode() {
    return Objects.hash(notifications, emailAnnouncements, dataSharing);
  }
}
