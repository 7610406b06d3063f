/*
 * Immutable pair of non-null strings, text and actionText, that can be sent through an Android
 * Parcel. The Builder records bit 0 for text and bit 1 for actionText, and build names any unset
 * property in its error. The private constructor then rejects nulls, so both checks must pass
 * before an instance exists. writeToParcel and the Parcel constructor handle the two fields in the
 * same order.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_ReconnectSource extends ReconnectSource {

  private final String text;

  private final String actionText;

  /**
   * Both properties must be non-null; text is checked first, so it is the one reported when both
   * are null.
   */
  private AutoParcel_ReconnectSource(
      String text,
      String actionText) {
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    if (actionText == null) {
      throw new NullPointerException("Null actionText");
    }
    this.actionText = actionText;
  }

  @Override
  public String text() {
    return text;
  }

  @Override
  public String actionText() {
    return actionText;
  }

  @Override
  public String toString() {
    return "ReconnectSource{"
        + "text=" + text + ", "
        + "actionText=" + actionText
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReconnectSource) {
      ReconnectSource that = (ReconnectSource) o;
      return (this.text.equals(that.text()))
           && (this.actionText.equals(that.actionText()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Both fields are non-null by construction, so no null branch is needed; text is mixed in
    // before actionText, and swapping them changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= this.text.hashCode();
    h *= 1000003;
    h ^= this.actionText.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_ReconnectSource> CREATOR
      = new Parcelable.Creator<AutoParcel_ReconnectSource>() {
    @Override
    public AutoParcel_ReconnectSource createFromParcel(Parcel in) {
      return new AutoParcel_ReconnectSource(in);
    }

    @Override
    public AutoParcel_ReconnectSource[] newArray(int size) {
      return new AutoParcel_ReconnectSource[size];
    }
  };

  private static final ClassLoader CL = AutoParcel_ReconnectSource.class.getClassLoader();

  /**
   * Reads text first and actionText second, matching writeToParcel; reversing either side would
   * swap the two values.
   */
  private AutoParcel_ReconnectSource(Parcel in) {
    this(
      (String) in.readValue(CL),
      (String) in.readValue(CL)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(text);
    dest.writeValue(actionText);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  static final class Builder implements ReconnectSource.Builder {
    private String text;
    private String actionText;
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Calling the setters marks both bits, so a builder made from an existing value can build at
     * once.
     */
    Builder(ReconnectSource source) {
      text(source.text());
      actionText(source.actionText());
    }

    @Override
    public ReconnectSource.Builder text(String text) {
      this.text = text;
      set$.set(0);
      return this;
    }

    @Override
    public ReconnectSource.Builder actionText(String actionText) {
      this.actionText = actionText;
      set$.set(1);
      return this;
    }

    @Override
    public ReconnectSource build() {
      // Example: with only text set, cardinality is 1, the loop finds bit 1 clear, and the message
      // is "Missing required properties: actionText". With neither set, the message ends in " text
      // actionText".
      if (set$.cardinality() < 2) {
        String[] propertyNames = {"text", "actionText"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 2; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_ReconnectSource(
          this.text,
          this.actionText);
    }
  }
}
