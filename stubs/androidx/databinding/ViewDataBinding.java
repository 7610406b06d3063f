// A stand-in for data binding's runtime class (androidx.databinding:databinding-runtime is not on
// Maven Central): a generated binding's base, holding its root view. Only what the app's bindings
// call is here.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding extends BaseObservable {
    private final View root;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
