/*
 * Immutable wrapper around a required, non-null list of RetrovideoFrames that can be sent through
 * an Android Parcel. The Builder marks bit 0 when frames is set, and build reports it as missing
 * otherwise; the constructor rejects null. The list is stored and returned as the same reference.
 * equals and hashCode delegate to the list's own equality and hash.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

final class AutoParcel_RetroVideo extends RetroVideo {

  private final List<RetrovideoFrames> frames;

  private AutoParcel_RetroVideo(
      List<RetrovideoFrames> frames) {
    if (frames == null) {
      throw new NullPointerException("Null frames");
    }
    this.frames = frames;
  }

  @Override
  public List<RetrovideoFrames> frames() {
    return frames;
  }

  @Override
  public String toString() {
    return "RetroVideo{"
        + "frames=" + frames
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RetroVideo) {
      RetroVideo that = (RetroVideo) o;
      // List equality compares elements in order, so the same frames in a different order are not
      // equal.
      return (this.frames.equals(that.frames()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.frames.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_RetroVideo> CREATOR
      = new Parcelable.Creator<AutoParcel_RetroVideo>() {
    @Override
    public AutoParcel_RetroVideo createFromParcel(Parcel in) {
      return new AutoParcel_RetroVideo(in);
    }

    @Override
    public AutoParcel_RetroVideo[] newArray(int size) {
      return new AutoParcel_RetroVideo[size];
    }
  };

  /**
   * Passed to readValue so the list's elements can be resolved when the list is read back.
   */
  private static final ClassLoader CL = AutoParcel_RetroVideo.class.getClassLoader();

  /**
   * readValue returns an untyped Object; the cast assumes the parcel holds the list written by
   * writeToParcel.
   */
  private AutoParcel_RetroVideo(Parcel in) {
    this(
      (List<RetrovideoFrames>) in.readValue(CL)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(frames);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  static final class Builder implements RetroVideo.Builder {
    private List<RetrovideoFrames> frames;
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    Builder(RetroVideo source) {
      frames(source.frames());
    }

    @Override
    public RetroVideo.Builder frames(List<RetrovideoFrames> frames) {
      this.frames = frames;
      set$.set(0);
      return this;
    }

    @Override
    public RetroVideo build() {
      // Example: a builder whose frames was never called has cardinality 0 and fails with "
      // frames"; an empty list counts as set and builds.
      if (set$.cardinality() < 1) {
        String[] propertyNames = {"frames"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 1; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_RetroVideo(
          this.frames);
    }
  }
}
