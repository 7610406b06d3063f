/*
 * Story-of-the-Day analytics event built from the current session, an advertising id, a day string
 * and a Gson instance. The constructor stamps the current time in seconds and stores the
 * advertising id under "device_id". One of the static methods then sets the event name and the
 * variation properties on that same instance. toString renders every field, with the properties as
 * JSON.
 */
package com.timehop.analytics.abepanel;

import com.google.gson.Gson;
import com.timehop.data.model.v2.TimehopSession;

import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Single;

public final class SotdAbepanelEvent implements Serializable {

  private final long userId;
  private final long ts;
  private final String platform;
  private final String appVersion;
  private final String timehopDay;
  /**
   * Excluded from Java serialization by transient, and used only to render properties in toString.
   */
  private final transient Gson gsonInstance;

  /**
   * Left null by the constructor and assigned only by the static get*Event methods.
   */
  private String name;
  private final HashMap<String, String> properties;

  public SotdAbepanelEvent(TimehopSession session,
      Single<String> advertisingId,
      String timehopDay, Gson gson) {
    this.gsonInstance = gson;
    this.timehopDay = timehopDay;
    this.userId = session.userId();
    ts = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    platform = "android";
    appVersion = "3.6.4";

    properties = new HashMap<>();

    // Blocks until the advertising id is available
    properties.put("device_id", advertisingId.toBlocking().value());
  }

  @Override
  public String toString() {
    return "SotdAbepanelEvent{"
        + "name=" + name
        + ", userId=" + userId
        + ", ts=" + ts
        + ", platform=" + platform
        + ", appVersion=" + appVersion
        + ", timehopDay=" + timehopDay
        + ", properties=" + gsonInstance.toJson(properties)
        + '}';
  }

  /**
   * Mutates and returns the event passed in rather than copying it, so applying a second get*Event
   * to the same instance replaces the name and keeps any earlier properties it does not overwrite.
   */
  public static SotdAbepanelEvent getDisplayedEvent(
      SotdAbepanelEvent e, String variation, String subvariation) {
    e.name = "Story of the Day Displayed";
    e.properties.put("Variation", variation);
    e.properties.put("Subvariation", subvariation);
    return e;
  }

  public static SotdAbepanelEvent getTappedEvent(
      SotdAbepanelEvent e, String variation, String subvariation) {
    e.name = "Story of the Day Tapped";
    e.properties.put("Variation", variation);
    e.properties.put("Subvariation", subvariation);
    return e;
  }

  public static SotdAbepanelEvent getSharedEvent(SotdAbepanelEvent e, String variation, String subvariation,
      String destination, boolean edited) {
    e.name = "Story of the Day Shared";
    e.properties.put("Variation", variation);
    e.properties.put("Subvariation", subvariation);
    e.properties.put("Service", destination);
    // Stored as the text "true" or "false" because properties holds only strings.
    e.properties.put("Edited", String.valueOf(edited));

    return e;
  }
}
