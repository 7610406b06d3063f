/*
 * Builds AbepanelEvent instances from millisecond timestamps. The constructor overload picks the
 * props payload: none, an ad-tap url and source, or an ad-share service.
 */
package com.timehop.abepanel;

import java.util.concurrent.TimeUnit;

public class AbepanelUserEvent extends AbepanelEvent {
  /**
   * Creates an Abepanel event
   */
  public AbepanelUserEvent(final String key, long userId, long ts, long dateKey) {
    // The superclass stores ts as given, so each overload first converts it to seconds;
    // 1,500,000,999 ms becomes 1,500,000 seconds, truncated rather than rounded.
    super(key, userId, TimeUnit.MILLISECONDS.toSeconds(ts), dateKey, null);
  }

  public AbepanelUserEvent(final String key, long userId, long ts, long dateKey, String url, String source) {
    super(key, userId, TimeUnit.MILLISECONDS.toSeconds(ts), dateKey, new AdTappedProps(url, source));
  }

  /**
   * Overloads are chosen by argument count, not by key, so one extra String always yields
   * AdSharedProps whatever the key says.
   */
  public AbepanelUserEvent(String key, long userId, long ts, long dateKey, final String service) {
    super(key, userId, TimeUnit.MILLISECONDS.toSeconds(ts), dateKey, new AdSharedProps(service));
  }

  public static final class AdTappedProps {
    public final String url;
    public final String source;

    public AdTappedProps(String url, String source) {
      this.url = url;
      this.source = source;
    }
  }

  public static final class AdSharedProps {
    public final String service;

    public AdSharedProps(final String service) {
      this.service = service;
    }
  }
}
