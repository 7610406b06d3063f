/*
 * Immutable user profile with an id, optional birthday and email, a creation time, an admin flag,
 * a required signup type and required preferences. It is created through the nested Builder and
 * can be passed as an Android Parcelable. The Builder demands userId, signupType and preferences,
 * and the constructor rejects null signupType or preferences, so those two accessors never return
 * null while birthday and email may. writeToParcel and the Parcel constructor must keep the same
 * field order because values are read back by position.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_TimehopUser extends TimehopUser {
  private final int userId;
  private final String birthday;
  private final String email;
  private final long createdAt;
  private final boolean admin;
  private final String signupType;
  private final TimehopUserPreferences preferences;

  /**
   * Reached from build() and from the Parcel constructor, so a parcel carrying a null signupType
   * or preferences also fails here.
   */
  private AutoParcel_TimehopUser(
      int userId,
      String birthday,
      String email,
      long createdAt,
      boolean admin,
      String signupType,
      TimehopUserPreferences preferences) {
    this.userId = userId;
    this.birthday = birthday;
    this.email = email;
    this.createdAt = createdAt;
    this.admin = admin;
    if (signupType == null) {
      throw new NullPointerException("Null signupType");
    }
    this.signupType = signupType;
    if (preferences == null) {
      throw new NullPointerException("Null preferences");
    }
    this.preferences = preferences;
  }

  @Override
  public int userId() {
    return userId;
  }

  @Override
  public String birthday() {
    return birthday;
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
  public String signupType() {
    return signupType;
  }

  @Override
  public TimehopUserPreferences preferences() {
    return preferences;
  }

  @Override
  public String toString() {
    return "TimehopUser{"
        + "userId=" + userId + ", "
        + "birthday=" + birthday + ", "
        + "email=" + email + ", "
        + "createdAt=" + createdAt + ", "
        + "admin=" + admin + ", "
        + "signupType=" + signupType + ", "
        + "preferences=" + preferences
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TimehopUser) {
      TimehopUser that = (TimehopUser) o;
      // birthday and email compare null-safely; signupType and preferences are known non-null here
      // and use equals directly.
      return (this.userId == that.userId())
           && ((this.birthday == null) ? (that.birthday() == null) : this.birthday.equals(that.birthday()))
           && ((this.email == null) ? (that.email() == null) : this.email.equals(that.email()))
           && (this.createdAt == that.createdAt())
           && (this.admin == that.admin())
           && (this.signupType.equals(that.signupType()))
           && (this.preferences.equals(that.preferences()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.userId;
    h *= 1000003;
    h ^= (birthday == null) ? 0 : this.birthday.hashCode();
    h *= 1000003;
    h ^= (email == null) ? 0 : this.email.hashCode();
    h *= 1000003;
    // Same folding as Long.hashCode: the high 32 bits are XORed into the low bits and the compound
    // assignment truncates to int. For example, createdAt 4294967297 gives 1 ^ 4294967297 =
    // 4294967296, whose low 32 bits are 0.
    h ^= (this.createdAt >>> 32) ^ this.createdAt;
    h *= 1000003;
    // Values matching Boolean.hashCode for true and false.
    h ^= this.admin ? 1231 : 1237;
    h *= 1000003;
    h ^= this.signupType.hashCode();
    h *= 1000003;
    h ^= this.preferences.hashCode();
    return h;
  }


  /**
   * Public static field Android reads to rebuild instances from a Parcel; newArray serves
   * parcelled arrays.
   */
  public static final Parcelable.Creator<AutoParcel_TimehopUser> CREATOR =
      new Parcelable.Creator<AutoParcel_TimehopUser>() {
        @Override
        public AutoParcel_TimehopUser createFromParcel(Parcel in) {
          return new AutoParcel_TimehopUser(in);
        }

        @Override
        public AutoParcel_TimehopUser[] newArray(int size) {
          return new AutoParcel_TimehopUser[size];
        }
      };

  /**
   * Lets readValue resolve the classes of nested values, such as the preferences object, when
   * reading.
   */
  private static final ClassLoader CL = AutoParcel_TimehopUser.class.getClassLoader();


  @SuppressWarnings("unchecked")
  private AutoParcel_TimehopUser(Parcel in) {
    // Order must mirror writeToParcel; the boxed Integer, Long and Boolean are unboxed into the
    // primitive parameters.
    this(
        (Integer) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Long) in.readValue(CL),
        (Boolean) in.readValue(CL),
        (String) in.readValue(CL),
        (TimehopUserPreferences) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.userId);
    dest.writeValue(this.birthday);
    dest.writeValue(this.email);
    dest.writeValue(this.createdAt);
    dest.writeValue(this.admin);
    dest.writeValue(this.signupType);
    dest.writeValue(this.preferences);
  }
  @Override
  public int describeContents() {
    return 0;
  }

  static final class Builder implements TimehopUser.Builder {
    private int userId;
    private String birthday;
    private String email;
    private long createdAt;
    private boolean admin;
    private String signupType;
    private TimehopUserPreferences preferences;
    /**
     * Bit 0 is userId, bit 1 signupType and bit 2 preferences, matching the order of propertyNames
     * in build(); the other setters set no bit.
     */
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Copies through the setters, so all three required bits get set.
     */
    Builder(TimehopUser source) {
      this.userId(source.userId());
      this.birthday(source.birthday());
      this.email(source.email());
      this.createdAt(source.createdAt());
      this.admin(source.admin());
      this.signupType(source.signupType());
      this.preferences(source.preferences());
    }

    @Override
    public TimehopUser.Builder userId(int userId) {
      this.userId = userId;
      set$.set(0);
      return this;
    }

    @Override
    public TimehopUser.Builder birthday(String birthday) {
      this.birthday = birthday;
      return this;
    }

    @Override
    public TimehopUser.Builder email(String email) {
      this.email = email;
      return this;
    }

    @Override
    public TimehopUser.Builder createdAt(long createdAt) {
      this.createdAt = createdAt;
      return this;
    }

    @Override
    public TimehopUser.Builder admin(boolean admin) {
      this.admin = admin;
      return this;
    }

    @Override
    public TimehopUser.Builder signupType(String signupType) {
      // Sets bit 1 even when given null; the constructor's null check then rejects it during
      // build().
      this.signupType = signupType;
      set$.set(1);
      return this;
    }

    @Override
    public TimehopUser.Builder preferences(TimehopUserPreferences preferences) {
      this.preferences = preferences;
      set$.set(2);
      return this;
    }

    @Override
    public TimehopUser build() {
      // For example, setting userId and preferences leaves bit 1 clear, so the message is "Missing
      // required properties: signupType".
      if (set$.cardinality() < 3) {
        String[] propertyNames = {
            "userId",
            "signupType",
            "preferences",
        };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 3; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_TimehopUser(
          this.userId,
          this.birthday,
          this.email,
          this.createdAt,
          this.admin,
          this.signupType,
          this.preferences);
    }
  }

}
