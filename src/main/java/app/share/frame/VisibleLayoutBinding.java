/*
 * Binds the visible flag to a container's visibility: visible when true and gone when false.
 * setVisible and invalidateAll set dirty bits and request a rebind, and executeBindings later
 * reads and clears those bits and updates the container.
 */
package app.share.frame;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class VisibleLayoutBinding extends VisibilityBinding {
    public final LinearLayoutCompat container;
    /**
     * Bit 1 marks a changed visible value and bit 2 a full invalidation; executeBindings acts when
     * either is set.
     */
    public long dirtyFlags;

    public VisibleLayoutBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0];
        this.container = linearLayoutCompat;
        linearLayoutCompat.setTag(null);
        setRootTag(view);
        // invalidateAll replaces the initial -1 with 2, so the first executeBindings applies
        // visible's default false and hides the container.
        invalidateAll();
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        int visibility;
        // Flags are read and cleared under the lock, so a setVisible that runs during this pass
        // keeps its bit for the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean isVisible = this.visible;
        long visibilityDirty = dirty & 3;
        if (visibilityDirty != 0) {
            if (visibilityDirty != 0) {
                if (isVisible) {
                    dirty |= 8;
                } else {
                    dirty |= 4;
                }
            }
            // Example: visible false with bit 1 set gives visibility 8, so the container becomes
            // gone. With no dirty bit, the container is left untouched.
            if (isVisible) {
                visibility = 0;
            } else {
                visibility = 8;
            }
        } else {
            visibility = 0;
        }
        if ((dirty & 3) != 0) {
            this.container.setVisibility(visibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled;
        // Only variable id 9 is accepted, the same id notifyPropertyChanged uses. The value must
        // be a Boolean, and a null value throws on unboxing.
        if (9 == variableId) {
            setVisible(((Boolean) value).booleanValue());
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
