/*
 * Looks up the friend-and-now story's two layout toggles and its reroll button by id. The toggles
 * are typed CompoundButton, so callers can set and read their checked state directly; nothing else
 * is bound.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.timehop.R;

/**
 * Binding of controls_sotd_friend_now, a friend-and-now story's controls: the photos stacked
 * ({@code btnLand}) or side by side ({@code btnPort}), and another photo of the friend.
 */
public class ControlsSotdFriendNowBinding extends LookupBinding {
    public final CompoundButton btnLand;
    public final CompoundButton btnPort;
    public final View btnReroll;

    ControlsSotdFriendNowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // A view under btn_land that is not a CompoundButton makes this assignment throw
        // ClassCastException.
        btnLand = root.findViewById(R.id.btn_land);
        btnPort = root.findViewById(R.id.btn_port);
        btnReroll = root.findViewById(R.id.btn_reroll);
    }

    public static ControlsSotdFriendNowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflate passes a null component and bind keeps the one its caller gives; neither checks
        // the view's tag.
        return new ControlsSotdFriendNowBinding(null, inflateLayout(inflater, R.layout.controls_sotd_friend_now, root, attachToRoot));
    }

    public static ControlsSotdFriendNowBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ControlsSotdFriendNowBinding(bindingComponent, view);
    }
}
