package com.timehop.ui.viewmodel;

/** How the conversation screens name a participant. */
public final class NameFormatter {
  private NameFormatter() {}

  /** The whole name, trimmed; an empty string for none. */
  public static String displayName(String name) {
    return name == null ? "" : name.trim();
  }

  /** The first name, for the narrow name column beside each message. */
  public static String formatName(String name) {
    String full = displayName(name);
    int space = full.indexOf(' ');
    return space > 0 ? full.substring(0, space) : full;
  }
}
