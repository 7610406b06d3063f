/*
 * Holds a checked-change listener and hands it to every button in the layout group on the
 * binding's next pass. The setter stores it and marks the binding dirty under the instance lock,
 * requestRebind schedules executeBindings, and that pass clears the flag and installs the
 * listener. hasPendingBindings reports the flag, where the base always answers false.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.timehop.R;

/** Binding of controls_sotd_collage, a story collage's layout picker: a button a collage grid. */
public class ControlsSotdCollageBinding extends LookupBinding {
    public final RadioGroup layoutGroup;
    private CompoundButton.OnCheckedChangeListener onLayoutCheckedListener;
    private boolean dirty;

    ControlsSotdCollageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        layoutGroup = root.findViewById(R.id.layout_group);
    }

    /** The layout binds the listener to each grid's button, on the binding's next pass. */
    public void setOnLayoutCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
        synchronized (this) {
            onLayoutCheckedListener = listener;
            dirty = true;
        }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override protected void executeBindings() {
        CompoundButton.OnCheckedChangeListener listener;
        synchronized (this) {
            listener = onLayoutCheckedListener;
            // The flag is cleared under the lock, so a set that lands after this point marks the
            // binding dirty again and asks for its own pass.
            dirty = false;
        }
        // Every child must be a CompoundButton or the cast throws; a null listener removes the old
        // one.
        for (int i = 0; i < layoutGroup.getChildCount(); i++) {
            ((CompoundButton) layoutGroup.getChildAt(i)).setOnCheckedChangeListener(listener);
        }
    }

    public static ControlsSotdCollageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new ControlsSotdCollageBinding(null, inflateLayout(inflater, R.layout.controls_sotd_collage, root, attachToRoot));
    }

    public static ControlsSotdCollageBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ControlsSotdCollageBinding(bindingComponent, view);
    }
}
