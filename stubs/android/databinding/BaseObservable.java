// A stand-in for the old data binding runtime's class (com.android.databinding:library is not on
// Maven Central): an Observable that tells its callbacks of changes. Observable and CallbackRegistry
// come from com.android.databinding:baseLibrary.
package android.databinding;

public class BaseObservable implements Observable {
  private final CallbackRegistry<OnPropertyChangedCallback, Observable, Void> callbacks =
      new CallbackRegistry<>(new CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void>() {
        @Override
        public void onNotifyCallback(OnPropertyChangedCallback callback, Observable sender, int propertyId, Void unused) {
          callback.onPropertyChanged(sender, propertyId);
        }
      });

  @Override public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    callbacks.add(callback);
  }

  @Override public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    callbacks.remove(callback);
  }

  public void notifyChange() {
    callbacks.notifyCallbacks(this, 0, null);
  }

  public void notifyPropertyChanged(int fieldId) {
    callbacks.notifyCallbacks(this, fieldId, null);
  }
}
