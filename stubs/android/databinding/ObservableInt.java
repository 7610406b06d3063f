// A stand-in for the old data binding runtime's class (not on Maven Central): an int that tells its
// callbacks when it changes.
package android.databinding;

public class ObservableInt extends BaseObservable {
  private int value;

  public ObservableInt() {}

  public ObservableInt(int value) {
    this.value = value;
  }

  public int get() {
    return value;
  }

  public void set(int value) {
    if (value != this.value) {
      this.value = value;
      notifyChange();
    }
  }
}
