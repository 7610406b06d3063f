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
    protected NimbusCard mModel;

    public ComponentNimbusBinding(Object obj, View view, int i) {
        super(obj, view, i);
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
    public static ComponentNimbusBinding bind(View view, Object obj) {
        return (ComponentNimbusBinding) ViewDataBinding.bind(obj, view, R.layout.component_nimbus);
    }

    @Deprecated
    public static ComponentNimbusBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ComponentNimbusBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.component_nimbus, null, false, obj);
    }

    public static ComponentNimbusBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.a;
        return inflate(layoutInflater, viewGroup, z, null);
    }

    @Deprecated
    public static ComponentNimbusBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ComponentNimbusBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.component_nimbus, viewGroup, z, obj);
    }

    public NimbusCard getModel() {
        return this.mModel;
    }
}
