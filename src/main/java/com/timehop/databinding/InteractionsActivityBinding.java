/*
 * Looks up the details screen's toolbar, row list and button by id when built. inflate and bind
 * both call the constructor directly, and no expressions are bound.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.timehop.R;

/** Binding of activity_interactions, a memory's details: the toolbar, the rows and the "View on" button. */
public class InteractionsActivityBinding extends LookupBinding {
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final TextView viewOnButton;

    InteractionsActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        toolbar = root.findViewById(R.id.toolbar);
        recyclerView = root.findViewById(R.id.recycler_view);
        viewOnButton = root.findViewById(R.id.view_on_button);
    }

    public static InteractionsActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflate passes a null component and bind the caller's; with attachToRoot true, root must
        // be non-null.
        return new InteractionsActivityBinding(null, inflateLayout(inflater, R.layout.activity_interactions, root, attachToRoot));
    }

    public static InteractionsActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // No tag is checked, so any view holding these ids can be bound.
        return new InteractionsActivityBinding(bindingComponent, view);
    }
}
