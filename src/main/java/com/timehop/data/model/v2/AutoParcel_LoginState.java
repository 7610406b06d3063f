/*
 * Immutable value holding a login attempt's phone number, code, code expiration and two flags,
 * assembled through the nested Builder. The Builder collects each property with chained setters,
 * and build passes them to the private constructor. The Builder(LoginState) constructor copies an
 * existing value, so a modified copy can be made. equals and hashCode use the same five
 * properties, so states with equal fields match even across different LoginState implementations.
 */
package com.timehop.data.model.v2;

import com.google.i18n.phonenumbers.Phonenumber;

import java.util.BitSet;
import java.util.Calendar;

final class AutoParcel_LoginState extends LoginState {
  private final Phonenumber.PhoneNumber phoneNumber;

  private final String code;

  private final Calendar codeExpiration;

  private final boolean codeSent;

  private final boolean returningUser;

  /**
   * Stores each reference as given; any of the three object properties may be null.
   */
  private AutoParcel_LoginState(
      Phonenumber.PhoneNumber phoneNumber,
      String code,
      Calendar codeExpiration,
      boolean codeSent,
      boolean returningUser) {
    this.phoneNumber = phoneNumber;
    this.code = code;
    this.codeExpiration = codeExpiration;
    this.codeSent = codeSent;
    this.returningUser = returningUser;
  }

  @Override
  public Phonenumber.PhoneNumber phoneNumber() {
    return phoneNumber;
  }

  @Override
  public String code() {
    return code;
  }

  @Override
  public Calendar codeExpiration() {
    return codeExpiration;
  }

  @Override
  public boolean codeSent() {
    return codeSent;
  }

  @Override
  public boolean returningUser() {
    return returningUser;
  }

  @Override
  public String toString() {
    return "LoginState{"
        + "phoneNumber=" + phoneNumber + ", "
        + "code=" + code + ", "
        + "codeExpiration=" + codeExpiration + ", "
        + "codeSent=" + codeSent + ", "
        + "returningUser=" + returningUser
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's accessors, so any LoginState subtype can be equal; a
    // null field matches only a null field.
    if (o instanceof LoginState) {
      LoginState that = (LoginState) o;
      return ((this.phoneNumber == null) ? (that.phoneNumber() == null) : this.phoneNumber.equals(that.phoneNumber()))
           && ((this.code == null) ? (that.code() == null) : this.code.equals(that.code()))
           && ((this.codeExpiration == null) ? (that.codeExpiration() == null) : this.codeExpiration.equals(that.codeExpiration()))
           && (this.codeSent == that.codeSent())
           && (this.returningUser == that.returningUser());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each property in declaration order, multiplies by 1000003 and XORs in
    // that property's hash. Null adds 0, and true or false add 1231 or 1237, the same values
    // Boolean.hashCode uses. Reordering the steps changes every hash.
    int h = 1;
    h *= 1000003;
    h ^= (phoneNumber == null) ? 0 : this.phoneNumber.hashCode();
    h *= 1000003;
    h ^= (code == null) ? 0 : this.code.hashCode();
    h *= 1000003;
    h ^= (codeExpiration == null) ? 0 : this.codeExpiration.hashCode();
    h *= 1000003;
    h ^= this.codeSent ? 1231 : 1237;
    h *= 1000003;
    h ^= this.returningUser ? 1231 : 1237;
    return h;
  }

  static final class Builder implements LoginState.Builder {
    private Phonenumber.PhoneNumber phoneNumber;
    private String code;
    private Calendar codeExpiration;
    private boolean codeSent;
    private boolean returningUser;
    /**
     * None of the setters marks a bit, so the set stays empty and no property is required.
     */
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Copies through the public setters, so the new builder starts with every value of source.
     */
    Builder(LoginState source) {
      phoneNumber(source.phoneNumber());
      code(source.code());
      codeExpiration(source.codeExpiration());
      codeSent(source.codeSent());
      returningUser(source.returningUser());
    }

    @Override
    public LoginState.Builder phoneNumber(Phonenumber.PhoneNumber phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    @Override
    public LoginState.Builder code(String code) {
      this.code = code;
      return this;
    }

    @Override
    public LoginState.Builder codeExpiration(Calendar codeExpiration) {
      this.codeExpiration = codeExpiration;
      return this;
    }

    @Override
    public LoginState.Builder codeSent(boolean codeSent) {
      this.codeSent = codeSent;
      return this;
    }

    @Override
    public LoginState.Builder returningUser(boolean returningUser) {
      this.returningUser = returningUser;
      return this;
    }

    @Override
    public LoginState build() {
      if (set$.cardinality() < 0) {
        StringBuilder missing = new StringBuilder();
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unset object properties reach the constructor as null and unset flags as false.
      return new AutoParcel_LoginState(
          this.phoneNumber,
          this.code,
          this.codeExpiration,
          this.codeSent,
          this.returningUser);
    }
  }
}
