/*
 * Abstract event value holding text, an attendee count and a list of host names. It is built
 * through builder() and implements Serializable rather than Parcelable, unlike its sibling models.
 */
package com.timehop.data.model.v2;

import com.timehop.data.model.AutoGson;

import java.io.Serializable;
import java.util.List;

@AutoGson(AutoParcel_Event.class)
public abstract class Event implements Serializable {

  public static Builder builder() {
    return new AutoParcel_Event.Builder();
  }

  public abstract String text();

  public abstract int attendeeCount();

  public abstract List<String> hosts();

  public interface Builder {
    Builder text(String val);
    Builder attendeeCount(int val);
    Builder hosts(List<String> list);
    Event build();
  }

}
