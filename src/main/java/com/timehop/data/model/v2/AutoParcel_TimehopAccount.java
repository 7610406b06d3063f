/*
 * Immutable account record with an id, optional strings, a creation time and an admin flag, built
 * through the nested Builder and passed as an Android Parcelable. Only userId is required by the
 * Builder. The strings may be null, and equals, hashCode and the parcel round trip all handle null
 * for them. writeToParcel and the Parcel constructor must list the six fields in the same order,
 * since values are read back by position.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_TimehopAccount extends TimehopAccount {
  private final int userId;
  private final String username;
  private final String email;
  private final long createdAt;
  private final boolean admin;
  private final String phoneNumber;

  /**
   * Performs no null checks, so username, email and phoneNumber may hold null.
   */
  private AutoParcel_TimehopAccount(
      int userId,
      String username,
      String email,
      long createdAt,
      boolean admin,
      String phoneNumber) {
    this.userId = userId;
    this.username = username;
    this.email = email;
    this.createdAt = createdAt;
    this.admin = admin;
    this.phoneNumber = phoneNumber;
  }

  @Override
  public int userId() {
    return userId;
  }

  @Override
  public String username() {
    return username;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public long createdAt() {
    return createdAt;
  }

  @Override
  public boolean admin() {
    return admin;
  }

  @Override
  public String phoneNumber() {
    return phoneNumber;
  }

  @Override
  public String toString() {
    return "TimehopAccount{"
        + "userId=" + userId + ", "
        + "username=" + username + ", "
        + "email=" + email + ", "
        + "createdAt=" + createdAt + ", "
        + "admin=" + admin + ", "
        + "phoneNumber=" + phoneNumber
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TimehopAccount) {
      TimehopAccount that = (TimehopAccount) o;
      // Nullable fields are equal when both are null and otherwise compared with equals; userId,
      // createdAt and admin compare by value.
      return (this.userId == that.userId())
           && ((this.username == null) ? (that.username() == null) : this.username.equals(that.username()))
           && ((this.email == null) ? (that.email() == null) : this.email.equals(that.email()))
           && (this.createdAt == that.createdAt())
           && (this.admin == that.admin())
           && ((this.phoneNumber == null) ? (that.phoneNumber() == null) : this.phoneNumber.equals(that.phoneNumber()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.userId;
    h *= 1000003;
    h ^= (username == null) ? 0 : this.username.hashCode();
    h *= 1000003;
    h ^= (email == null) ? 0 : this.email.hashCode();
    h *= 1000003;
    // Folds the long into 32 bits by XORing its high half into its low half, and the compound
    // assignment keeps the low 32 bits. For example, createdAt 4294967296 (1L << 32) gives 1 ^
    // 4294967296, which contributes 1.
    h ^= (this.createdAt >>> 32) ^ this.createdAt;
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    h ^= this.admin ? 1231 : 1237;
    h *= 1000003;
    h ^= (phoneNumber == null) ? 0 : this.phoneNumber.hashCode();
    return h;
  }


  /**
   * Android looks up this public static field to unmarshal instances; newArray supports parcelled
   * arrays.
   */
  public static final Parcelable.Creator<AutoParcel_TimehopAccount> CREATOR =
      new Parcelable.Creator<AutoParcel_TimehopAccount>() {
        @Override
        public AutoParcel_TimehopAccount createFromParcel(Parcel in) {
          return new AutoParcel_TimehopAccount(in);
        }

        @Override
        public AutoParcel_TimehopAccount[] newArray(int size) {
          return new AutoParcel_TimehopAccount[size];
        }
      };

  /**
   * Passed to readValue so values written by writeValue can be resolved by class when read back.
   */
  private static final ClassLoader CL = AutoParcel_TimehopAccount.class.getClassLoader();


  @SuppressWarnings("unchecked")
  private AutoParcel_TimehopAccount(Parcel in) {
    // Each boxed value is cast and unboxed in writeToParcel's order; changing either list alone
    // shifts every later field.
    this(
        (Integer) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Long) in.readValue(CL),
        (Boolean) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.userId);
    dest.writeValue(this.username);
    dest.writeValue(this.email);
    dest.writeValue(this.createdAt);
    dest.writeValue(this.admin);
    dest.writeValue(this.phoneNumber);
  }
  @Override
  public int describeContents() {
    return 0;
  }

  static final class Builder implements TimehopAccount.Builder {
    private int userId;
    private String username;
    private String email;
    private long createdAt;
    private boolean admin;
    private String phoneNumber;
    /**
     * Only bit 0 (userId) is ever set, since the optional setters leave it untouched. A builder
     * given just userId(7) therefore builds, with null strings, createdAt 0 and admin false.
     */
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Copies through the setters, so the required bit is set as well.
     */
    Builder(TimehopAccount source) {
      this.userId(source.userId());
      this.username(source.username());
      this.email(source.email());
      this.createdAt(source.createdAt());
      this.admin(source.admin());
      this.phoneNumber(source.phoneNumber());
    }

    @Override
    public TimehopAccount.Builder userId(int userId) {
      this.userId = userId;
      set$.set(0);
      return this;
    }

    @Override
    public TimehopAccount.Builder username(String username) {
      this.username = username;
      return this;
    }

    @Override
    public TimehopAccount.Builder email(String email) {
      this.email = email;
      return this;
    }

    @Override
    public TimehopAccount.Builder createdAt(long createdAt) {
      this.createdAt = createdAt;
      return this;
    }

    @Override
    public TimehopAccount.Builder admin(boolean admin) {
      this.admin = admin;
      return this;
    }

    @Override
    public TimehopAccount.Builder phoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    @Override
    public TimehopAccount build() {
      // With no userId call the loop finds bit 0 clear and throws "Missing required properties:
      // userId".
      if (set$.cardinality() < 1) {
        String[] propertyNames = {
            "userId",
        };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 1; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_TimehopAccount(
          this.userId,
          this.username,
          this.email,
          this.createdAt,
          this.admin,
          this.phoneNumber);
    }
  }

}
