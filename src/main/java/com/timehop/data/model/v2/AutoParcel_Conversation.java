/*
 * Holds an immutable pair of participant and message lists, built through the nested Builder and
 * carried across Android Parcels. Both lists are required: the builder marks them in bits 0 and 1,
 * and the constructor rejects null. writeToParcel writes participants and then messages with
 * writeValue. The Parcel constructor, reached through CREATOR, reads them back in that same order
 * using this class's class loader.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

final class AutoParcel_Conversation extends Conversation {

  private final List<Participant> participants;
  private final List<ConversationMessage> messages;

  private AutoParcel_Conversation(
      List<Participant> participants,
      List<ConversationMessage> messages) {
    if (participants == null) {
      throw new NullPointerException("Null participants");
    }
    // The list reference is stored as given, so equality and hashing follow the list's own
    // element-by-element equals and hashCode.
    this.participants = participants;
    if (messages == null) {
      throw new NullPointerException("Null messages");
    }
    this.messages = messages;
  }

  @Override
  public List<Participant> participants() {
    return participants;
  }

  @Override
  public List<ConversationMessage> messages() {
    return messages;
  }

  @Override
  public String toString() {
    return "Conversation{"
        + "participants=" + participants + ", "
        + "messages=" + messages
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Conversation) {
      Conversation that = (Conversation) o;
      return this.participants.equals(that.participants())
           && this.messages.equals(that.messages());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.participants.hashCode();
    h *= 1000003;
    h ^= this.messages.hashCode();
    return h;
  }

  static final class Builder implements Conversation.Builder {
    private List<Participant> participants;
    private List<ConversationMessage> messages;
    // Bits mark which required properties have been set.
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    Builder(Conversation source) {
      this.participants(source.participants());
      this.messages(source.messages());
    }

    @Override
    public Conversation.Builder participants(List<Participant> participants) {
      this.participants = participants;
      set$.set(0);
      return this;
    }

    @Override
    public Conversation.Builder messages(List<ConversationMessage> messages) {
      this.messages = messages;
      set$.set(1);
      return this;
    }

    @Override
    public Conversation build() {
      // Both bits must be set. If only participants was given, bit 1 is clear and the exception
      // reads "Missing required properties: messages".
      if (set$.cardinality() < 2) {
        String[] propertyNames = {"participants", "messages"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 2; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_Conversation(
          this.participants,
          this.messages);
    }
  }

  public static final Parcelable.Creator<AutoParcel_Conversation> CREATOR
      = new Parcelable.Creator<AutoParcel_Conversation>() {
    @Override
    public AutoParcel_Conversation createFromParcel(Parcel in) {
      return new AutoParcel_Conversation(in);
    }

    @Override
    public AutoParcel_Conversation[] newArray(int size) {
      return new AutoParcel_Conversation[size];
    }
  };

  /**
   * Reads must follow the order in which writeToParcel writes. The casts are unchecked, so the
   * element types of the lists are not verified here.
   */
  private AutoParcel_Conversation(Parcel in) {
    this(
        (List<Participant>) in.readValue(CL),
        (List<ConversationMessage>) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.participants);
    dest.writeValue(this.messages);
  }

  @Override
  public int describeContents() {
    // Returns 0, declaring no special objects such as file descriptors in the contents.
    return 0;
  }

  /**
   * Declared after CREATOR, but it is read only while a Parcel is being decoded, and class
   * initialisation has set it by then.
   */
  private static final ClassLoader CL = AutoParcel_Conversation.class.getClassLoader();

}
