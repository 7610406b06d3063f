/*
 * Declares the data-binding class for the component_nimbus layout, carrying a NimbusCard model
 * that subclasses apply through setModel. The static bind and inflate overloads all route to
 * ViewDataBinding.bind or inflateInternal with R.layout.component_nimbus and pass a null binding
 * component when the caller gives none; the result is cast to this type.
 */
package com.timehop.advertising.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.timehop.advertising.R;
import com.timehop.advertising.nimbus.NimbusCard;

public abstract class ComponentNimbusBinding extends ViewDataBinding {
    /**
     * Holds the last model passed to setModel; it stays null until one is set, and getModel
     * returns it as is.
     */
    protected NimbusCard mModel;

    public ComponentNimbusBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public static ComponentNimbusBinding bind(View view) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.a;
        return bind(view, null);
    }

    public static ComponentNimbusBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.a;
        return inflate(layoutInflater, null);
    }

    public abstract void setModel(NimbusCard nimbusCard);

    @Deprecated
    public static ComponentNimbusBinding bind(View view, Object component) {
        return (ComponentNimbusBinding) ViewDataBinding.bind(component, view, R.layout.component_nimbus);
    }

    @Deprecated
    public static ComponentNimbusBinding inflate(LayoutInflater layoutInflater, Object component) {
        // Passes a null parent and false for attach, so the inflated view stands alone.
        return (ComponentNimbusBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.component_nimbus, null, false, component);
    }

    public static ComponentNimbusBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.a;
        return inflate(layoutInflater, viewGroup, attachToRoot, null);
    }

    @Deprecated
    public static ComponentNimbusBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // The attachToRoot flag and the component are handed to inflateInternal exactly as given.
        return (ComponentNimbusBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.component_nimbus, viewGroup, attachToRoot, component);
    }

    public NimbusCard getModel() {
        return this.mModel;
    }
}
