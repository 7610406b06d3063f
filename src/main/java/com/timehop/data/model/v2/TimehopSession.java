/*
 * Holds a user's numeric id and auth token, built only through the Builder; @AutoGson names
 * AutoParcel_TimehopSession for Gson mapping.
 */
package com.timehop.data.model.v2;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_TimehopSession.class)
public abstract class TimehopSession {

  public abstract int userId();
  public abstract String authToken();

  public static Builder builder() {
    return new AutoParcel_TimehopSession.Builder();
  }

  public interface Builder {
    Builder userId(int id);
    Builder authToken(String token);
    TimehopSession build();
  }
}
