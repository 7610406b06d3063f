/*
 * Declares the data-binding class for the component_nimbus_video layout, exposing the action
 * button, ad frame, guideline and volume checkbox as public fields alongside a NimbusCard model.
 * Its static bind and inflate methods delegate to ViewDataBinding with
 * R.layout.component_nimbus_video and cast the result; setModel is abstract, so a subclass decides
 * how the model reaches the views.
 */
package com.timehop.advertising.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.timehop.advertising.R;
import com.timehop.advertising.nimbus.NimbusCard;

public abstract class ComponentNimbusVideoBinding extends ViewDataBinding {
    public final Button actionButton;
    public final FrameLayout adFrame;
    public final Guideline guideline;
    /**
     * The model last given to setModel; null until one is set.
     */
    protected NimbusCard mModel;
    public final CheckBox volumeIndicator;

    /**
     * Subclasses pass in views already taken from the layout; the constructor stores them without
     * checking for null.
     */
    public ComponentNimbusVideoBinding(Object bindingComponent, View view, int localFieldCount, Button button, FrameLayout frameLayout, Guideline guideline, CheckBox checkBox) {
        super(bindingComponent, view, localFieldCount);
        this.actionButton = button;
        this.adFrame = frameLayout;
        this.guideline = guideline;
        this.volumeIndicator = checkBox;
    }

    public static ComponentNimbusVideoBinding bind(View view) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.a;
        // Passes a null component, like the other public overloads.
        return bind(view, null);
    }

    public static ComponentNimbusVideoBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.a;
        return inflate(layoutInflater, null);
    }

    public abstract void setModel(NimbusCard nimbusCard);

    @Deprecated
    public static ComponentNimbusVideoBinding bind(View view, Object component) {
        return (ComponentNimbusVideoBinding) ViewDataBinding.bind(component, view, R.layout.component_nimbus_video);
    }

    @Deprecated
    public static ComponentNimbusVideoBinding inflate(LayoutInflater layoutInflater, Object component) {
        // No parent and no attach, so the root is returned without parent layout params.
        return (ComponentNimbusVideoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.component_nimbus_video, null, false, component);
    }

    public static ComponentNimbusVideoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.a;
        return inflate(layoutInflater, viewGroup, attachToRoot, null);
    }

    @Deprecated
    public static ComponentNimbusVideoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // The nullable component goes to the data-binding runtime; the public three-argument
        // overload passes null here.
        return (ComponentNimbusVideoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.component_nimbus_video, viewGroup, attachToRoot, component);
    }

    public NimbusCard getModel() {
        return this.mModel;
    }
}
