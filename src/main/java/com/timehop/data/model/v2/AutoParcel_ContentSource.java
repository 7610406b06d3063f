/*
 * Immutable value type implementing ContentSource with six properties, where displayName must be
 * non-null and connected must be set explicitly through the builder. The nested Builder records
 * both of these in a BitSet and refuses to build until both have been called. The Parcel path
 * through CREATOR reads fields in the order writeToParcel writes them and ends in the same
 * constructor, so its displayName null check covers every instance.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_ContentSource extends ContentSource {

  private final AndroidSource name;
  private final String displayName;
  private final Account account;
  private final boolean required;
  private final String connectUrl;
  private final boolean connected;

  private AutoParcel_ContentSource(
      AndroidSource name,
      String displayName,
      Account account,
      boolean required,
      String connectUrl,
      boolean connected) {
    this.name = name;
    // The Builder checks only that displayName() was called, so displayName(null) passes build's
    // check and fails here.
    if (displayName == null) {
      throw new NullPointerException("Null displayName");
    }
    this.displayName = displayName;
    this.account = account;
    this.required = required;
    this.connectUrl = connectUrl;
    this.connected = connected;
  }

  @Override public AndroidSource name() {
    return name;
  }

  @Override public String displayName() {
    return displayName;
  }

  @Override public Account account() {
    return account;
  }

  @Deprecated
  @Override public boolean required() {
    return required;
  }

  @Override public String connectUrl() {
    return connectUrl;
  }

  @Override public boolean connected() {
    return connected;
  }

  @Override
  public String toString() {
    return "ContentSource{"
        + "name=" + name + ", "
        + "displayName=" + displayName + ", "
        + "account=" + account + ", "
        + "required=" + required + ", "
        + "connectUrl=" + connectUrl + ", "
        + "connected=" + connected
        + "}";
  }

  private static final ClassLoader CL = AutoParcel_ContentSource.class.getClassLoader();

  /**
   * readValue hands back boxed Booleans for the two flags, and the casts unbox them. Field order
   * must match writeToParcel exactly.
   */
  private AutoParcel_ContentSource(Parcel in) {
    this(
        (AndroidSource) in.readValue(CL),
        (String) in.readValue(CL),
        (Account) in.readValue(CL),
        (boolean) in.readValue(CL),
        (String) in.readValue(CL),
        (boolean) in.readValue(CL)
    );
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.name);
    dest.writeValue(this.displayName);
    dest.writeValue(this.account);
    // The primitive boolean is boxed to Boolean so writeValue can tag it, which is what the
    // (boolean) casts in the Parcel constructor rely on.
    dest.writeValue(this.required);
    dest.writeValue(this.connectUrl);
    dest.writeValue(this.connected);
  }

  public static final Parcelable.Creator<AutoParcel_ContentSource> CREATOR
      = new Parcelable.Creator<AutoParcel_ContentSource>() {

    @Override
    public AutoParcel_ContentSource createFromParcel(Parcel in) {
      return new AutoParcel_ContentSource(in);
    }

    @Override
    public AutoParcel_ContentSource[] newArray(int size) {
      return new AutoParcel_ContentSource[size];
    }

  };

  static final class Builder implements ContentSource.Builder {
    private AndroidSource name;
    private String displayName;
    private ContentSource.Account account;
    private boolean required;
    private String connectUrl;
    private boolean connected;
    /**
     * Bit 0 tracks displayName and bit 1 tracks connected. connected is a primitive whose default
     * of false can't be told apart from an explicit false, so this bit is the only record that it
     * was set.
     */
    private final BitSet set$ = new BitSet();

    Builder() {}

    /**
     * Copies all six properties through the setters, which sets both required bits.
     */
    Builder(ContentSource source) {
      name(source.name());
      displayName(source.displayName());
      account(source.account());
      required(source.required());
      connectUrl(source.connectUrl());
      connected(source.connected());
    }

    @Override
    public ContentSource.Builder name(AndroidSource name) {
      this.name = name;
      return this;
    }

    @Override
    public ContentSource.Builder displayName(String displayName) {
      this.displayName = displayName;
      this.set$.set(0);
      return this;
    }

    @Override
    public ContentSource.Builder account(ContentSource.Account account) {
      this.account = account;
      return this;
    }

    /**
     * Not tracked in the BitSet, so a builder that never calls this builds with required left at
     * false.
     */
    @Override
    public ContentSource.Builder required(boolean required) {
      this.required = required;
      return this;
    }

    @Override
    public ContentSource.Builder connectUrl(String connectUrl) {
      this.connectUrl = connectUrl;
      return this;
    }

    @Override
    public ContentSource.Builder connected(boolean connected) {
      this.connected = connected;
      this.set$.set(1);
      return this;
    }

    @Override
    public ContentSource build() {
      // With only displayName() called, bit 1 is clear and the message reads "Missing required
      // properties: connected".
      if (set$.cardinality() < 2) {
        String[] propertyNames = {
          "displayName",
          "connected",
        };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 2; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_ContentSource(
          this.name,
          this.displayName,
          this.account,
          this.required,
          this.connectUrl,
          this.connected);
    }
  }

}
