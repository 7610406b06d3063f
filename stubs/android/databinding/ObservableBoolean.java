// A stand-in for the old data binding runtime's class (not on Maven Central): a boolean that tells
// its callbacks when it changes, and that screens keep in their saved state.
package android.databinding;

import android.os.Parcel;
import android.os.Parcelable;

public class ObservableBoolean extends BaseObservable implements Parcelable {
  private boolean value;

  public ObservableBoolean() {}

  public ObservableBoolean(boolean value) {
    this.value = value;
  }

  public boolean get() {
    return value;
  }

  public void set(boolean value) {
    if (value != this.value) {
      this.value = value;
      notifyChange();
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(value ? 1 : 0);
  }

  public static final Parcelable.Creator<ObservableBoolean> CREATOR =
      new Parcelable.Creator<ObservableBoolean>() {
        @Override public ObservableBoolean createFromParcel(Parcel source) {
          return new ObservableBoolean(source.readInt() == 1);
        }

        @Override public ObservableBoolean[] newArray(int size) {
          return new ObservableBoolean[size];
        }
      };
}
