/*
 * Holds one immutable message made of an integer participantIndex, its text and an optional
 * timestamp, built through the nested Builder and carried across Android Parcels. participantIndex
 * and text are required and tracked by builder bits 0 and 1. text is also null-checked in the
 * constructor. The parcel form writes the three values in declaration order, and the Parcel
 * constructor reads them back in that same order.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.Calendar;

final class AutoParcel_ConversationMessage extends ConversationMessage {

  private final int participantIndex;
  private final String text;
  private final Calendar timestamp;

  private AutoParcel_ConversationMessage(
      int participantIndex,
      String text,
      Calendar timestamp) {
    // participantIndex is a primitive with no range check, so negative values are accepted.
    this.participantIndex = participantIndex;
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    // timestamp is optional and may be null.
    this.timestamp = timestamp;
  }

  @Override
  public int participantIndex() {
    return participantIndex;
  }

  @Override
  public String text() {
    return text;
  }

  @Override
  public Calendar timestamp() {
    return timestamp;
  }

  @Override
  public String toString() {
    return "ConversationMessage{"
        + "participantIndex=" + participantIndex + ", "
        + "text=" + text + ", "
        + "timestamp=" + timestamp
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConversationMessage) {
      ConversationMessage that = (ConversationMessage) o;
      // Calendar.equals compares the calendar's parameters as well as its instant, so matching
      // times alone do not make two messages equal.
      return (this.participantIndex == that.participantIndex())
           && this.text.equals(that.text())
           && ((this.timestamp == null) ? (that.timestamp() == null) : this.timestamp.equals(that.timestamp()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The int is XORed in directly, since an int serves as its own hash.
    h ^= this.participantIndex;
    h *= 1000003;
    h ^= this.text.hashCode();
    h *= 1000003;
    h ^= (timestamp == null) ? 0 : this.timestamp.hashCode();
    return h;
  }

  static final class Builder implements ConversationMessage.Builder {
    private int participantIndex;
    private String text;
    private Calendar timestamp;
    // Bits mark which required properties have been set.
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    Builder(ConversationMessage source) {
      this.participantIndex(source.participantIndex());
      this.text(source.text());
      this.timestamp(source.timestamp());
    }

    @Override
    public ConversationMessage.Builder participantIndex(int participantIndex) {
      this.participantIndex = participantIndex;
      // Setting participantIndex to 0 still counts as supplied: the bit, not the value, records
      // that it was given.
      set$.set(0);
      return this;
    }

    @Override
    public ConversationMessage.Builder text(String text) {
      this.text = text;
      set$.set(1);
      return this;
    }

    @Override
    public ConversationMessage.Builder timestamp(Calendar timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public ConversationMessage build() {
      // If only text was set, the cardinality is 1, which is below 2. The loop finds bit 0 clear
      // and throws "Missing required properties: participantIndex".
      if (set$.cardinality() < 2) {
        String[] propertyNames = {"participantIndex", "text"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 2; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_ConversationMessage(
          this.participantIndex,
          this.text,
          this.timestamp);
    }
  }

  public static final Parcelable.Creator<AutoParcel_ConversationMessage> CREATOR
      = new Parcelable.Creator<AutoParcel_ConversationMessage>() {
    @Override
    public AutoParcel_ConversationMessage createFromParcel(Parcel in) {
      return new AutoParcel_ConversationMessage(in);
    }

    @Override
    public AutoParcel_ConversationMessage[] newArray(int size) {
      return new AutoParcel_ConversationMessage[size];
    }
  };

  private AutoParcel_ConversationMessage(Parcel in) {
    this(
        ((Integer) in.readValue(CL)).intValue(),
        (String) in.readValue(CL),
        (Calendar) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Autoboxing turns the int into an Integer here, which is the form the reading side casts to.
    dest.writeValue(this.participantIndex);
    dest.writeValue(this.text);
    dest.writeValue(this.timestamp);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  private static final ClassLoader CL = AutoParcel_ConversationMessage.class.getClassLoader();

}
