/*
 * Binding base with a boolean visible variable whose setter a subclass implements, as
 * VisibleLayoutBinding does.
 */
package app.share.frame;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class VisibilityBinding extends ViewDataBinding {
    public boolean visible;

    public VisibilityBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void setVisible(boolean visible);
}
