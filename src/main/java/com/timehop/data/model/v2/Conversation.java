/*
 * Abstract parcelable conversation: a list of participants and a list of ConversationMessage
 * entries, each of which carries an int participantIndex. Both lists are set through builder().
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

import java.util.List;

@AutoGson(AutoParcel_Conversation.class)
public abstract class Conversation implements Parcelable {

  public static Builder builder() {
    return new AutoParcel_Conversation.Builder();
  }

  public abstract List<Participant> participants();

  public abstract List<ConversationMessage> messages();

  public interface Builder {
    Builder participants(List<Participant> val);
    Builder messages(List<ConversationMessage> val);
    Conversation build();
  }
}
