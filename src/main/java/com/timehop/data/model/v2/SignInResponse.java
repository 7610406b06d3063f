/*
 * Value type for the result of signing in: the TimehopUser, its TimehopSession and the user's
 * ContentSource list. It is not Parcelable, unlike most of its neighbors.
 */
package com.timehop.data.model.v2;

import com.timehop.data.model.AutoGson;

import java.util.List;

@AutoGson(AutoParcel_SignInResponse.class)
public abstract class SignInResponse {
  public abstract TimehopUser user();
  public abstract TimehopSession userSession();
  public abstract List<ContentSource> contentSources();

  public static Builder builder() {
    return new AutoParcel_SignInResponse.Builder();
  }

  public interface Builder {
    Builder user(TimehopUser user);
    Builder userSession(TimehopSession session);
    Builder contentSources(List<ContentSource> sources);
    SignInResponse build();
  }
}
