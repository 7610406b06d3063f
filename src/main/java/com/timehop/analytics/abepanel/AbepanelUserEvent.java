/*
 * Event record whose constructor takes a millisecond timestamp, plus small immutable property
 * holders for ad taps, ad shares and in-app alerts.
 */
package com.timehop.analytics.abepanel;

import java.util.concurrent.TimeUnit;

public class AbepanelUserEvent extends AbepanelEvent {

  public AbepanelUserEvent(String key, long userId, long ts, long dateKey, Object props) {
    // Converts milliseconds to whole seconds by truncation before the superclass stores it, so
    // 1500 ms becomes 1.
    super(key, userId, TimeUnit.MILLISECONDS.toSeconds(ts), dateKey, props);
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

    public AdSharedProps(String service) {
      this.service = service;
    }
  }

  public static final class InAppAlertProps {
    public final String label;

    public InAppAlertProps(String label) {
      this.label = label;
    }
  }
}
