/*
 * Abstract parcelable chat message holding an int participantIndex, a Calendar timestamp and text,
 * created through builder(). The AutoGson annotation names the generated class for JSON mapping.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

import java.util.Calendar;

@AutoGson(AutoParcel_ConversationMessage.class)
public abstract class ConversationMessage implements Parcelable {

  public static Builder builder() {
    return new AutoParcel_ConversationMessage.Builder();
  }

  public abstract int participantIndex();

  public abstract Calendar timestamp();

  public abstract String text();

  public interface Builder {
    Builder participantIndex(int val);
    Builder timestamp(Calendar val);
    Builder text(String val);
    ConversationMessage build();
  }
}
