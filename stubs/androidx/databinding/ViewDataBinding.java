// A stand-in for data binding's runtime class (androidx.databinding:databinding-runtime is not on
// Maven Central): a generated binding's base, holding its root view. Only what the app's bindings
// call is here.
package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding extends BaseObservable {
    private final View root;
    private LifecycleOwner lifecycleOwner;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /** The owner whose lifecycle the binding's observed values follow (none are observed here). */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }
}
