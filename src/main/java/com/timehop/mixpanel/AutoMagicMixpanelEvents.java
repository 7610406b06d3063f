/*
 * Defines the Mixpanel payloads for an AutoMagic story being displayed, tapped, customized and
 * shared, plus enums naming the edit action, the position and the share type. Each factory copies
 * variant and subvariant from a DayStory and takes the user id. Displayed and Shared also record a
 * friend's Facebook id from the shared helper and default to the Header position. Gson writes the
 * fields, and SerializedName fixes the key names where it is set.
 */
package com.timehop.mixpanel;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.timehop.data.model.story.DayStory;

public final class AutoMagicMixpanelEvents {

  /**
   * Gson writes each action under its SerializedName string, so changeContent goes out as "Text
   * Changed" and not as the constant name.
   */
  public enum Action {
    @SerializedName("Reroll") reroll,
    @SerializedName("Layout Changed") layoutChanged,
    @SerializedName("Photo Changed") photoChanged,
    @SerializedName("Edit Caption") editCaption,
    @SerializedName("Category Changed") changeCategory,
    @SerializedName("Text Changed") changeContent
  }

  /**
   * Without SerializedName, Gson writes these constants by their names, e.g. Header.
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

  /**
   * Payload for the "AutoMagic Displayed" event. Unlike the other three payloads it defines equals
   * and hashCode over all five fields, so two displays of the same story for the same user compare
   * equal.
   */
  @MixpanelEvent(cohorts = 0, eventName = "AutoMagic Displayed", sampling = MixpanelEvent.Cohort.MINOR, oncePerIssue = true)
  public static class Displayed {
    private String variation;
    private String subvariation;
    @SerializedName("User ID") private int userId;
    @SerializedName("Friend Facebook ID") @Nullable
    private String friendFacebookID;
    @Nullable
    private Position position;

    /**
     * Fills position with Header and takes the friend id from the story through
     * getFacebookFriendId, which may return null.
     */
    public static Displayed newInstance(DayStory dayStory, int userId) {
      String friendFacebookID = getFacebookFriendId(dayStory);
      return newInstance(dayStory.variant, dayStory.subvariant, Position.Header, userId, friendFacebookID);
    }

    public static Displayed newInstance(String variation, String subvariant, Position position, int userId, String facebookFriendId) {
      Displayed e = new Displayed();
      e.variation = variation;
      e.subvariation = subvariant;
      e.position = position;
      e.userId = userId;
      e.friendFacebookID = facebookFriendId;
      return e;
    }

    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Displayed displayed = (Displayed) o;

      // variation is compared and hashed with no null check, so it must be set before equals or
      // hashCode runs; the friend id, position and subvariation may be null.
      return userId == displayed.userId
          && variation.equals(displayed.variation)
          && (friendFacebookID != null ? friendFacebookID.equals(displayed.friendFacebookID)
          : displayed.friendFacebookID == null)
          && position == displayed.position && (subvariation != null ? subvariation.equals(displayed.subvariation)
          : displayed.subvariation == null);
    }

    /**
     * A 31-multiplier fold over the same fields that equals compares, with 0 for null, so equal
     * events hash alike.
     */
    @Override public int hashCode() {
      int result = variation.hashCode();
      result = 31 * result + userId;
      result = 31 * result + (friendFacebookID != null ? friendFacebookID.hashCode() : 0);
      result = 31 * result + (position != null ? position.hashCode() : 0);
      result = 31 * result + (subvariation != null ? subvariation.hashCode() : 0);
      return result;
    }
  }

  @MixpanelEvent(cohorts = 0, eventName = "AutoMagic Tapped", sampling = MixpanelEvent.Cohort.MAJOR)
  public static class Tapped {
    private String variation;
    private String subvariation;
    @SerializedName("User ID") private int userId;

    /**
     * Tapped and Customized record only the story's variant, subvariant and user, with no friend
     * id or position.
     */
    public static Tapped newInstance(DayStory dayStory, int userId) {
      Tapped tapped = new Tapped();
      tapped.variation = dayStory.variant;
      tapped.subvariation = dayStory.subvariant;
      tapped.userId = userId;
      return tapped;
    }
  }

  @MixpanelEvent(cohorts = 0, eventName = "AutoMagic Customized", sampling = MixpanelEvent.Cohort.MAJOR)
  public static class Customized {
    private String variation;
    private String subvariation;
    @SerializedName("User ID") private int userId;
    private Action action;

    public static Customized newInstance(DayStory dayStory, int userID, Action action) {
      Customized e = new Customized();
      e.variation = dayStory.variant;
      e.subvariation = dayStory.subvariant;
      e.userId = userID;
      e.action = action;
      return e;
    }
  }

  @MixpanelEvent(cohorts = 0, eventName = "AutoMagic Shared", sampling = MixpanelEvent.Cohort.MAJOR)
  public static class Shared {

    private String variation;
    private String subvariation;
    private Type type;
    @SerializedName("User ID") private int userID;
    @SerializedName("Friend Facebook ID") private @Nullable String friendFacebookID;
    private @Nullable Position position;
    private boolean edited;

    /**
     * Like Displayed, this defaults to the Header position and looks up the friend id from the
     * story.
     */
    public static Shared newInstance(DayStory dayStory, int userID, Type type, boolean edited) {
      String facebookFriendID = getFacebookFriendId(dayStory);

      return newInstance(dayStory.variant, dayStory.subvariant, Position.Header, type, userID, facebookFriendID, edited);
    }

    public static Shared newInstance(String variation, String subvariation, Position position, Type type, int userID, String friendFacebookID, boolean edited) {
      Shared shared = new Shared();
      shared.variation = variation;
      shared.subvariation = subvariation;
      shared.position = position;
      shared.type = type;
      shared.userID = userID;
      shared.friendFacebookID = friendFacebookID;
      shared.edited = edited;
      return shared;
    }
  }

  /**
   * Prefers the achievement photo's friend id. Only when that photo is null does it use
   * friendNows, and with both null it returns null.
   */
  private static @Nullable String getFacebookFriendId(DayStory dayStory) {
    String friendFacebookID = null;
    if (dayStory.achievementPhoto != null) {
      friendFacebookID = dayStory.achievementPhoto.friendSourceId();
    } else if (dayStory.friendNows != null) {
      friendFacebookID = dayStory.friendNows.friendUser().sourceId();
    }
    return friendFacebookID;
  }
}
