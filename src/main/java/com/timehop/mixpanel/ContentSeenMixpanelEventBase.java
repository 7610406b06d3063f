/*
 * Supertype declaring the three list properties of the content-seen event, plus fixed strings
 * naming photo, video, text and no-content categories.
 */
package com.timehop.mixpanel;

import java.util.List;

public abstract class ContentSeenMixpanelEventBase {
  public static final String GENERAL_PHOTO_TYPE = "photo";
  public static final String GENERAL_VIDEO_TYPE = "video";
  public static final String GENERAL_TEXT_TYPE = "text";
  public static final String GENERAL_NO_CONTENT_TYPE = "no_content";

  public abstract List<String> type();

  public abstract List<Integer> yearsAgo();

  public abstract List<String> generalType();
}
