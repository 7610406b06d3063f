/*
 * Groups the Mixpanel payload classes for AutoMagic story interactions: tapped, shared, displayed
 * and customized. Each one is built by a static factory that copies the story's variant and
 * subvariant. Where relevant, it also sets a position, a share type, a customization action or a
 * Facebook friend id resolved from the story. The annotations supply the event names and sampling.
 * Displayed is flagged once per issue and defines equals and hashCode over its fields, while the
 * others keep identity equality.
 */
package com.timehop.analytics.mixpanel;

import com.google.gson.annotations.SerializedName;
import com.timehop.data.model.story.DayStory;

public final class AutoMagicMixpanelEvents {

  @MixpanelEvent(cohorts = 0, eventName = "AutoMagic Tapped", sampling = MixpanelEvent.Cohort.MAJOR)
  public static class Tapped {
    private String variation;
    private String subvariation;

    public static Tapped newInstance(DayStory dayStory) {
      Tapped tapped = new Tapped();
      tapped.variation = dayStory.variant;
      tapped.subvariation = dayStory.subvariant;
      return tapped;
    }
  }

  /**
   * Events built from a DayStory always get Header; Inline can only come through the explicit
   * overloads.
   */
  public enum Position {
    Inline,
    Header
  }

  public enum Type {
    Save,
    Screenshot,
    Txt,
    Facebook,
    Twitter,
    Instagram
  }

  @MixpanelEvent(cohorts = 0, eventName = "AutoMagic Shared", sampling = MixpanelEvent.Cohort.MAJOR)
  public static class Shared {

    private String variation;
    private String subvariation;

    private Position position;
    private Type type;
    private boolean edited;
    @SerializedName("Friend Facebook ID") private String friendFacebookID;

    /**
     * Always records Position.Header, and the friend id from getFacebookFriendId may be null.
     */
    public static Shared newInstance(DayStory dayStory, Type type, boolean edited) {
      String friendSourceId = getFacebookFriendId(dayStory);
      return newInstance(dayStory.variant, dayStory.subvariant, Position.Header, type,
          friendSourceId, edited);
    }

    /**
     * Full overload that the story-based one delegates to; no argument is checked, so any of them
     * may be null.
     */
    public static Shared newInstance(String variation, String subvariation, Position position,
        Type type, String friendSourceId, boolean edited) {
      Shared shared = new Shared();
      shared.variation = variation;
      shared.subvariation = subvariation;
      shared.position = position;
      shared.type = type;
      shared.friendFacebookID = friendSourceId;
      shared.edited = edited;
      return shared;
    }
  }

  /**
   * Sampled as MINOR, unlike the other events here, and flagged oncePerIssue.
   */
  @MixpanelEvent(cohorts = 0, eventName = "AutoMagic Displayed", sampling = MixpanelEvent.Cohort.MINOR,
      oncePerIssue = true)
  public static class Displayed {

    private String variation;
    private String subvariation;

    private Position position;
    @SerializedName("Friend Facebook ID")
    private String friendFacebookID;

    public static Displayed newInstance(DayStory dayStory) {
      String friendSourceId = AutoMagicMixpanelEvents.getFacebookFriendId(dayStory);
      return newInstance(dayStory.variant, dayStory.subvariant, Position.Header, friendSourceId);
    }

    public static Displayed newInstance(String variation, String subvariation,
        Position position, String friendSourceId) {
      Displayed displayed = new Displayed();
      displayed.variation = variation;
      displayed.subvariation = subvariation;
      displayed.position = position;
      displayed.friendFacebookID = friendSourceId;
      return displayed;
    }

    /**
     * Compares variation, friend id, position and subvariation. Variation is dereferenced
     * directly, so it must be non-null on this instance, while the other fields are compared
     * null-safely.
     */
    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Displayed displayed = (Displayed) o;

      return variation.equals(displayed.variation)
          && (friendFacebookID != null ? friendFacebookID.equals(displayed.friendFacebookID)
          : displayed.friendFacebookID == null) && position == displayed.position && (
          subvariation != null ? subvariation.equals(displayed.subvariation)
              : displayed.subvariation == null);
    }

    /**
     * Combines the same four fields as equals with multiplier 31, with null counting as 0, so
     * equal instances hash alike; a null variation throws here, as it does in equals.
     */
    @Override public int hashCode() {
      int result = variation.hashCode();
      result = 31 * result + (friendFacebookID != null ? friendFacebookID.hashCode() : 0);
      result = 31 * result + (position != null ? position.hashCode() : 0);
      result = 31 * result + (subvariation != null ? subvariation.hashCode() : 0);
      return result;
    }
  }

  /**
   * Gson serializes these constants as their SerializedName strings, so reroll is sent as "Reroll"
   * and changeContent as "Text Changed".
   */
  public enum Action {
    @SerializedName("Reroll") reroll,
    @SerializedName("Layout Changed") layoutChanged,
    @SerializedName("Photo Changed") photoChanged,
    @SerializedName("Edit Caption") editCaption,
    @SerializedName("Category Changed") changeCategory,
    @SerializedName("Text Changed") changeContent
  }

  @MixpanelEvent(cohorts = 0, eventName = "AutoMagic Customized", sampling = MixpanelEvent.Cohort.MAJOR)
  public static class Customized {
    private String variation;
    private String subvariation;

    private Action action;

    public static Customized newInstance(DayStory dayStory, Action action) {
      Customized customized = new Customized();
      customized.variation = dayStory.variant;
      customized.subvariation = dayStory.subvariant;
      customized.action = action;
      return customized;
    }
  }

  // Returns null when the story has neither an achievement photo nor a friend
  private static String getFacebookFriendId(DayStory dayStory) {
    // An achievement photo takes precedence over friendNows when both are present.
    if (dayStory.achievementPhoto != null) {
      return dayStory.achievementPhoto.friendSourceId();
    } else if (dayStory.friendNows != null) {
      // Assumes friendUser() is non-null whenever friendNows is set.
      return dayStory.friendNows.friendUser().sourceId();
    } else {
      return null;
    }
  }
}
