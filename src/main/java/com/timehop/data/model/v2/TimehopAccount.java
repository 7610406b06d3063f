/*
 * Deprecated value type for account fields: email, phone number, username, admin flag, an int user
 * id and a long creation time, nested in TimehopLegacyUser.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_TimehopAccount.class)
@Deprecated
public abstract class TimehopAccount implements Parcelable {

  /**
   * The package-private constructor keeps subclasses inside this package, which leaves the
   * generated class as the implementation.
   */
  TimehopAccount() {
    // Package private for codegen
  }

  public abstract String email();
  public abstract String phoneNumber();
  public abstract String username();
  public abstract boolean admin();
  public abstract int userId();
  public abstract long createdAt();

  public static Builder builder() {
    return new AutoParcel_TimehopAccount.Builder();
  }

  public interface Builder {
    Builder email(String email);

    Builder phoneNumber(String phoneNumber);

    Builder username(String username);

    Builder admin(boolean admin);

    Builder userId(int userId);

    Builder createdAt(long createdAt);

    TimehopAccount build();

  }
}
