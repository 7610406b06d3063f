/*
 * Deprecated value type for an older user record that nests a TimehopAccount and carries an id,
 * full name and avatar. The avatarUrl string is itself deprecated beside the avatar Image.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_TimehopLegacyUser.class)
@Deprecated
public abstract class TimehopLegacyUser implements Parcelable {

  TimehopLegacyUser() {
    // Package private for codegen
  }

  public abstract TimehopAccount account();
  public abstract int id();
  public abstract String fullName();
  @Deprecated
  public abstract String avatarUrl();
  public abstract Image avatar();

  public static Builder builder() {
    return new AutoParcel_TimehopLegacyUser.Builder();
  }

  /**
   * Copies an existing user into a builder, so one field such as avatar can be replaced.
   */
  public static Builder builder(TimehopLegacyUser user) {
    return new AutoParcel_TimehopLegacyUser.Builder(user);
  }

  public interface Builder {
    Builder account(TimehopAccount account);

    Builder id(int id);

    Builder fullName(String fullName);

    @Deprecated
    Builder avatarUrl(String avatarUrl);
    Builder avatar(Image avatar);

    TimehopLegacyUser build();
  }
}
