/*
 * Immutable value holder for the retro-video-watched event. The parent's factory builds it,
 * Android's Parcel machinery copies it through CREATOR, and MixpanelClient turns its instance
 * fields into event JSON with Gson. Equality, hashing and parceling each walk the four fields in
 * the same fixed order, so a new field must be added to all of them and to the parcel constructor
 * in a matching position.
 */
package com.timehop.mixpanel;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_RetrovideoWatchedMixpanelEvent extends RetrovideoWatchedMixpanelEvent {

  /**
   * Gson serializes these private fields by name under the client's upper-camel-with-spaces
   * policy, so secondsWatched is sent as "Seconds Watched"; renaming a field renames the Mixpanel
   * property.
   */
  private final int secondsWatched;
  private final int issueDate;
  private final boolean videoFinishedLoading;
  private final boolean sound;

  AutoParcel_RetrovideoWatchedMixpanelEvent(
      int secondsWatched,
      int issueDate,
      boolean videoFinishedLoading,
      boolean sound) {
    this.secondsWatched = secondsWatched;
    this.issueDate = issueDate;
    this.videoFinishedLoading = videoFinishedLoading;
    this.sound = sound;
  }

  @Override
  public int secondsWatched() {
    return secondsWatched;
  }

  @Override
  public int issueDate() {
    return issueDate;
  }

  @Override
  public boolean videoFinishedLoading() {
    return videoFinishedLoading;
  }

  @Override
  public boolean sound() {
    return sound;
  }

  @Override
  public String toString() {
    return "RetrovideoWatchedMixpanelEvent{"
        + "secondsWatched=" + secondsWatched
        + ", issueDate=" + issueDate
        + ", videoFinishedLoading=" + videoFinishedLoading
        + ", sound=" + sound
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    boolean result = true;
    if (o == this) {
      result = true;
    } else if (o instanceof RetrovideoWatchedMixpanelEvent) {
      RetrovideoWatchedMixpanelEvent that = (RetrovideoWatchedMixpanelEvent) o;
      result = (this.secondsWatched == that.secondsWatched())
           && (this.issueDate == that.issueDate())
           && (this.videoFinishedLoading == that.videoFinishedLoading())
           && (this.sound == that.sound());
    } else {
      result = false;
    }
    return result;
  }

  @Override
  public int hashCode() {
    // The hash is multiplied by 1000003 before each field is mixed in; e.g. 1 * 1000003 = 1000003,
    // and XOR with secondsWatched 5 gives 1000006. Booleans contribute 1231 or 1237, the values
    // Boolean.hashCode uses.
    int h = 1;
    h *= 1000003;
    h ^= secondsWatched;
    h *= 1000003;
    h ^= issueDate;
    h *= 1000003;
    h ^= videoFinishedLoading ? 1231 : 1237;
    h *= 1000003;
    h ^= sound ? 1231 : 1237;
    return h;
  }

  /**
   * The four boxed values are read back in exactly the order writeToParcel wrote them, and the
   * casts unbox into the primitive constructor.
   */
  private AutoParcel_RetrovideoWatchedMixpanelEvent(Parcel in) {
    this(
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Boolean) in.readValue(CL),
        (Boolean) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(secondsWatched);
    dest.writeValue(issueDate);
    dest.writeValue(videoFinishedLoading);
    dest.writeValue(sound);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  private static final ClassLoader CL = AutoParcel_RetrovideoWatchedMixpanelEvent.class.getClassLoader();
  public static final Parcelable.Creator<AutoParcel_RetrovideoWatchedMixpanelEvent> CREATOR
      = new Parcelable.Creator<AutoParcel_RetrovideoWatchedMixpanelEvent>() {
    @Override
    public AutoParcel_RetrovideoWatchedMixpanelEvent createFromParcel(Parcel in) {
      return new AutoParcel_RetrovideoWatchedMixpanelEvent(in);
    }

    @Override
    public AutoParcel_RetrovideoWatchedMixpanelEvent[] newArray(int size) {
      return new AutoParcel_RetrovideoWatchedMixpanelEvent[size];
    }
  };

}
