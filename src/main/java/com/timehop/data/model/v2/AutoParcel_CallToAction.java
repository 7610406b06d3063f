/*
 * An immutable CallToAction value wrapping a single required title string, which can be sent
 * through an Android Parcel. The title is the whole of the parcel payload, the basis of equality
 * and the only input to the hash.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_CallToAction extends CallToAction {
  private static final ClassLoader CL = AutoParcel_CallToAction.class.getClassLoader();

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(title);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoParcel_CallToAction> CREATOR =
          new Parcelable.Creator<AutoParcel_CallToAction>() {
    @Override
    public AutoParcel_CallToAction createFromParcel(Parcel in) {
      return new AutoParcel_CallToAction(in);
    }

    @Override
    public AutoParcel_CallToAction[] newArray(int size) {
      return new AutoParcel_CallToAction[size];
    }
  };

  private final String title;

  /**
   * This package-private constructor is the only way to create an instance directly, since there
   * is no builder. A null title is rejected here, including one read from a Parcel.
   */
  AutoParcel_CallToAction(String title) {
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String toString() {
    return "CallToAction{"
        + "title=" + title
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CallToAction) {
      CallToAction that = (CallToAction) o;
      // title is never null, so it is compared without a null guard against any CallToAction.
      return (this.title.equals(that.title()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The hash is 1000003 XOR the title's hash. For example, the title "a" has hash 97, and
    // 1000003 ^ 97 gives 999970.
    h ^= this.title.hashCode();
    return h;
  }

  private AutoParcel_CallToAction(Parcel in) {
    this(
        (String) in.readValue(CL));
  }

}
