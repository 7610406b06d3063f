package com.timehop.ui.viewmodel;

/**
 * View model for convenience functions related to a participant in a conversation.
 */
public final class ParticipantViewModel {

  /**
   * @see ParticipantViewModel#getAbbreviatedDisplayName
   *
   * @param name A name.
   * @return A display name.
   */
  public static String getDisplayName(String name) {
    // Five or more digits counts as a phone number. Runs of non-digits collapse to single spaces,
    // so "(555) 123-4567" becomes "555 123 4567".
    String phone = name.replaceAll("[^\\d]", "");

    if (phone.length() < 5) {
      return name.trim();
    }

    return name.replaceAll("[^\\d]+", " ").trim();
  }

  /**
   * Returns a shortened and trimmed name for a user or participant
   *
   * @see ParticipantViewModel#getDisplayName
   *
   * @param name A name.
   * @return A display name.
   */
  public static String getAbbreviatedDisplayName(String name) {
    name = name.trim();
    String phone = name.replaceAll("[^\\d]", "");

    // Phone numbers are only cleaned up, never shortened
    if (phone.length() >= 5) {
      return name.replaceAll("[^\\d]+", " ").trim();
    }

    // Longer names keep their first word plus the next character. "Alexander Smith" gives
    // "Alexander S", and "Christopher Jones" gives "Christoph J".
    if (name.length() <= 11) {
      return name;
    }

    int firstSpace = name.indexOf(' ');

    if (firstSpace > 0) {
      if (firstSpace < 10) {
        return name.substring(0, firstSpace + 2);
      } else if (name.length() > firstSpace) {
        return name.substring(0, 9) + name.substring(firstSpace, firstSpace + 2);
      }
    }

    return name.substring(0, 11);
  }
}
