/*
 * Value type for the signed-in user: id, email, birthday string, admin flag, preferences, creation
 * time and signup type. The plain builder() is preset with notifications turned on and a facebook
 * signup type, while builder(user) copies every value of an existing user.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@AutoGson(AutoParcel_TimehopUser.class)
public abstract class TimehopUser implements Parcelable {

  public static final String SIGNUP_TYPE_FACEBOOK = "facebook";
  public static final String SIGNUP_TYPE_PHONE = "phone";

  TimehopUser() {
  }

  /**
   * With SOURCE retention this annotation only marks the signupType parameter for readers and
   * tools and is gone at runtime, so by itself it restricts no values.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface SignupType {}

  public abstract int userId();

  public abstract String email();

  public abstract String birthday();

  public abstract boolean admin();

  public abstract TimehopUserPreferences preferences();

  public abstract long createdAt();

  public abstract String signupType();

  public static Builder builder() {
    return new AutoParcel_TimehopUser.Builder()
        .preferences(TimehopUserPreferences.builder().notifications(true).build())
        .signupType(TimehopUser.SIGNUP_TYPE_FACEBOOK);
  }

  public static Builder builder(TimehopUser user) {
    return new AutoParcel_TimehopUser.Builder(user);
  }

  public interface Builder {

    Builder userId(int userId);

    Builder email(String email);

    Builder birthday(String birthday);

    Builder admin(boolean admin);

    Builder preferences(TimehopUserPreferences prefs);

    Builder createdAt(long createdAt);

    Builder signupType(@SignupType String signupType);

    TimehopUser build();
  }
}
