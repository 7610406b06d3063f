/*
 * Value type tracking a phone sign-in in progress: whether a code was sent, the phone number as a
 * libphonenumber object, the code, its expiry Calendar and whether the user is returning. Unlike
 * its neighbors it is not Parcelable.
 */
package com.timehop.data.model.v2;

import com.google.i18n.phonenumbers.Phonenumber;
import com.timehop.data.model.AutoGson;

import java.util.Calendar;

@AutoGson(AutoParcel_LoginState.class)
public abstract class LoginState {

  public abstract boolean codeSent();
  public abstract Phonenumber.PhoneNumber phoneNumber();
  public abstract String code();
  public abstract Calendar codeExpiration();
  public abstract boolean returningUser();

  public static Builder builder() {
    return new AutoParcel_LoginState.Builder();
  }

  /**
   * Copies an existing state into a builder, so a step can change one field, such as codeSent, and
   * build the next state.
   */
  public static Builder builder(LoginState loginState) {
    return new AutoParcel_LoginState.Builder(loginState);
  }

  public interface Builder {
    Builder codeSent(boolean codeSent);
    Builder phoneNumber(Phonenumber.PhoneNumber phoneNumber);
    Builder code(String code);
    Builder codeExpiration(Calendar codeExpiration);
    Builder returningUser(boolean returningUser);
    LoginState build();
  }
}
