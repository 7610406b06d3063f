/*
 * Declares the three list properties so that ContentSeenMixpanelEvent's generated implementation
 * supplies them.
 */
package com.timehop.analytics.mixpanel;

import java.util.List;

public abstract class ContentSeenMixpanelEventBase {

  public abstract List<Integer> yearsAgo();
  public abstract List<String> type();
  public abstract List<String> generalType();
}
