/*
 * Immutable value holding a single notifications flag, with Android Parcel support and a builder.
 * The builder collects the flag and records in a BitSet that it was set, and build() refuses to
 * produce an instance until it has been. Parcel writing and reading handle the one value in the
 * same order, so an instance survives a round trip through CREATOR.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_TimehopUserPreferences extends TimehopUserPreferences {

  private final boolean notifications;

  private AutoParcel_TimehopUserPreferences(
      boolean notifications) {
    this.notifications = notifications;
  }

  @Override
  public boolean notifications() {
    return notifications;
  }

  @Override
  public String toString() {
    return "TimehopUserPreferences{"
        + "notifications=" + notifications
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any TimehopUserPreferences, not just this class, so two implementations with the
    // same flag compare equal.
    if (o instanceof TimehopUserPreferences) {
      TimehopUserPreferences that = (TimehopUserPreferences) o;
      return (this.notifications == that.notifications());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, multiplies by 1000003, then XORs 1231 for true or 1237 for false, the same
    // constants Boolean.hashCode uses, so equal flags give equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= notifications ? 1231 : 1237;
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_TimehopUserPreferences> CREATOR =
      new Parcelable.Creator<AutoParcel_TimehopUserPreferences>() {
        @Override
        public AutoParcel_TimehopUserPreferences createFromParcel(Parcel in) {
          // Reads back the one boxed Boolean that writeToParcel wrote; the cast unboxes it into
          // the primitive constructor argument.
          return new AutoParcel_TimehopUserPreferences((Boolean) in.readValue(CL));
        }

        @Override
        public AutoParcel_TimehopUserPreferences[] newArray(int size) {
          return new AutoParcel_TimehopUserPreferences[size];
        }
      };

  /**
   * Declared after CREATOR but only read when createFromParcel runs, which is after class
   * initialization has assigned it.
   */
  private static final ClassLoader CL = AutoParcel_TimehopUserPreferences.class.getClassLoader();

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.notifications);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  static final class Builder implements TimehopUserPreferences.Builder {
    private boolean notifications;
    /**
     * Bit 0 records that notifications() was called, since a primitive boolean defaulting to false
     * cannot show whether it was set.
     */
    private final BitSet setFields = new BitSet();

    Builder() {
    }

    Builder(TimehopUserPreferences source) {
      notifications(source.notifications());
    }

    @Override
    public TimehopUserPreferences.Builder notifications(boolean notifications) {
      this.notifications = notifications;
      setFields.set(0);
      return this;
    }

    @Override
    public TimehopUserPreferences build() {
      // With bit 0 unset the loop appends its name, giving the message "Missing required
      // properties: notifications".
      if (setFields.cardinality() < 1) {
        String[] steps = {"notifications"};
        StringBuilder magicalExceptionMessageBuilder = new StringBuilder();
        for (int i = 0; i < 1; i++) {
          if (!setFields.get(i)) {
            magicalExceptionMessageBuilder.append(' ').append(steps[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:"
            + magicalExceptionMessageBuilder);
      }
      return new AutoParcel_TimehopUserPreferences(
          this.notifications);
    }
  }

}
