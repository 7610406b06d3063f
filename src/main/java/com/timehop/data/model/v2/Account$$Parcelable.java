/*
 * Lets an Account travel through an Android Parcel. writeToParcel writes its six fields in a fixed
 * order, the Parcel constructor reads them back in that same order, CREATOR rebuilds wrappers from
 * parcels, and getParcel unwraps the Account.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Account$$Parcelable implements Parcelable, ParcelWrapper<Account> {

  public static final Parcelable.Creator CREATOR = new Creator();

  private Account account;

  public Account$$Parcelable(Account account) {
    this.account = account;
  }

  /**
   * Reads must match writeToParcel exactly in order and type. Any change on one side shifts every
   * later field on the other.
   */
  public Account$$Parcelable(Parcel parcel) {
    account = new Account();
    // Booleans travel as ints 1 and 0, and any read value other than 1 becomes false.
    account.signupStepsCompleted = parcel.readInt() == 1;
    account.username = parcel.readString();
    account.email = parcel.readString();
    account.admin = parcel.readInt() == 1;
    account.createdAt = parcel.readLong();
    account.userId = parcel.readInt();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(account.signupStepsCompleted ? 1 : 0);
    dest.writeString(account.username);
    dest.writeString(account.email);
    dest.writeInt(account.admin ? 1 : 0);
    dest.writeLong(account.createdAt);
    dest.writeInt(account.userId);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override
  public Account getParcel() {
    return account;
  }

  private static final class Creator implements Parcelable.Creator<Account$$Parcelable> {
    public Account$$Parcelable createFromParcel(Parcel source) {
      return new Account$$Parcelable(source);
    }

    public Account$$Parcelable[] newArray(int size) {
      return new Account$$Parcelable[size];
    }
  }
}
