/*
 * Immutable user record holding an id, a name, an avatar as both a deprecated URL string and an
 * Image, and an optional linked TimehopAccount. It is made through the nested Builder or rebuilt
 * from an Android Parcel. Only id is required, every other field may be null, and equals, hashCode
 * and the parcel round trip treat null fields explicitly. Nested Image and TimehopAccount values
 * are written with writeValue and read back using the class loader in CL.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_TimehopLegacyUser extends TimehopLegacyUser {
  private final int id;
  private final String fullName;
  private final String avatarUrl;
  private final Image avatar;
  private final TimehopAccount account;

  private AutoParcel_TimehopLegacyUser(
      int id,
      String fullName,
      String avatarUrl,
      Image avatar,
      TimehopAccount account) {
    this.id = id;
    this.fullName = fullName;
    this.avatarUrl = avatarUrl;
    this.avatar = avatar;
    this.account = account;
  }

  @Override
  public int id() {
    return id;
  }

  @Override
  public String fullName() {
    return fullName;
  }

  /**
   * Deprecated accessor, yet the field still takes part in equals, hashCode, toString and
   * parcelling, so removing it means changing all of those.
   */
  @Override
  @Deprecated
  public String avatarUrl() {
    return avatarUrl;
  }

  @Override
  public Image avatar() {
    return avatar;
  }

  @Override
  public TimehopAccount account() {
    return account;
  }

  @Override
  public String toString() {
    return "TimehopLegacyUser{"
        + "id=" + id + ", "
        + "fullName=" + fullName + ", "
        + "avatarUrl=" + avatarUrl + ", "
        + "avatar=" + avatar + ", "
        + "account=" + account
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TimehopLegacyUser) {
      TimehopLegacyUser that = (TimehopLegacyUser) o;
      // Compares through the other object's accessors, so any TimehopLegacyUser with the same
      // values is equal; a null field equals only a null field.
      return (this.id == that.id())
           && ((this.fullName == null) ? (that.fullName() == null) : this.fullName.equals(that.fullName()))
           && ((this.avatarUrl == null) ? (that.avatarUrl() == null) : this.avatarUrl.equals(that.avatarUrl()))
           && ((this.avatar == null) ? (that.avatar() == null) : this.avatar.equals(that.avatar()))
           && ((this.account == null) ? (that.account() == null) : this.account.equals(that.account()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each field, multiplies by 1000003 and then XORs in its hash, with null fields adding 0.
    // For id 2, the first step gives 1000003 ^ 2 = 1000001.
    int h = 1;
    h *= 1000003;
    h ^= this.id;
    h *= 1000003;
    h ^= (fullName == null) ? 0 : this.fullName.hashCode();
    h *= 1000003;
    h ^= (avatarUrl == null) ? 0 : this.avatarUrl.hashCode();
    h *= 1000003;
    h ^= (avatar == null) ? 0 : this.avatar.hashCode();
    h *= 1000003;
    h ^= (account == null) ? 0 : this.account.hashCode();
    return h;
  }


  public static final Parcelable.Creator<AutoParcel_TimehopLegacyUser> CREATOR =
      new Parcelable.Creator<AutoParcel_TimehopLegacyUser>() {
        @Override
        public AutoParcel_TimehopLegacyUser createFromParcel(Parcel in) {
          return new AutoParcel_TimehopLegacyUser(in);
        }

        @Override
        public AutoParcel_TimehopLegacyUser[] newArray(int size) {
          return new AutoParcel_TimehopLegacyUser[size];
        }
      };

  private static final ClassLoader CL = AutoParcel_TimehopLegacyUser.class.getClassLoader();


  @SuppressWarnings("unchecked")
  private AutoParcel_TimehopLegacyUser(Parcel in) {
    // Values are read by position in writeToParcel's order; the avatar and account values rely on
    // CL to find their classes.
    this(
        (Integer) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Image) in.readValue(CL),
        (TimehopAccount) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order here defines the parcel layout the Parcel constructor reads; a new field must go
    // in the same position in both.
    dest.writeValue(this.id);
    dest.writeValue(this.fullName);
    dest.writeValue(this.avatarUrl);
    dest.writeValue(this.avatar);
    dest.writeValue(this.account);
  }
  @Override
  public int describeContents() {
    return 0;
  }

  static final class Builder implements TimehopLegacyUser.Builder {
    private int id;
    private String fullName;
    private String avatarUrl;
    private Image avatar;
    private TimehopAccount account;
    /**
     * Bit 0 tracks id, the sole required property; the other setters never touch it.
     */
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Copying through the setters marks id as set, so build() succeeds on a copied source.
     */
    Builder(TimehopLegacyUser source) {
      this.id(source.id());
      this.fullName(source.fullName());
      this.avatarUrl(source.avatarUrl());
      this.avatar(source.avatar());
      this.account(source.account());
    }

    @Override
    public TimehopLegacyUser.Builder id(int id) {
      this.id = id;
      set$.set(0);
      return this;
    }

    @Override
    public TimehopLegacyUser.Builder fullName(String fullName) {
      this.fullName = fullName;
      return this;
    }

    @Override
    public TimehopLegacyUser.Builder avatarUrl(String avatarUrl) {
      this.avatarUrl = avatarUrl;
      return this;
    }

    @Override
    public TimehopLegacyUser.Builder avatar(Image avatar) {
      this.avatar = avatar;
      return this;
    }

    @Override
    public TimehopLegacyUser.Builder account(TimehopAccount account) {
      this.account = account;
      return this;
    }

    @Override
    public TimehopLegacyUser build() {
      // If id() was never called, cardinality is 0 and build() throws "Missing required
      // properties: id".
      if (set$.cardinality() < 1) {
        String[] propertyNames = {
            "id",
        };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 1; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_TimehopLegacyUser(
          this.id,
          this.fullName,
          this.avatarUrl,
          this.avatar,
          this.account);
    }
  }

}
