/*
 * Concrete binding for component_nimbus that holds one FrameLayout root and redraws it from the
 * NimbusCard model. setModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object's lock and, when either bit
 * is set, calls NimbusCardKt.setView with the root and the current model.
 */
package com.timehop.advertising.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.timehop.advertising.BR;
import com.timehop.advertising.nimbus.NimbusCard;
import com.timehop.advertising.nimbus.NimbusCardKt;

public class ComponentNimbusBindingImpl extends ComponentNimbusBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 marks a model change and bit 2 a full invalidation; the constructor starts at -1 (all
     * bits set) before invalidateAll narrows it to 2.
     */
    private long mDirtyFlags;
    private final FrameLayout mboundView0;

    private ComponentNimbusBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing under the lock means a concurrent setModel either lands before
            // the snapshot or leaves its bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NimbusCard nimbusCard = this.mModel;
        // Mask 3 covers both bits, so either a new model or invalidateAll triggers setView; a null
        // model is passed on as is.
        if ((dirtyFlags & 3) != 0) {
            NimbusCardKt.setView(this.mboundView0, nimbusCard);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark anything dirty.
        return false;
    }

    @Override // com.timehop.advertising.databinding.ComponentNimbusBinding
    public void setModel(NimbusCard nimbusCard) {
        this.mModel = nimbusCard;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (BR.model != variableId) {
            return false;
        }
        setModel((NimbusCard) variable);
        return true;
    }

    public ComponentNimbusBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }
}
