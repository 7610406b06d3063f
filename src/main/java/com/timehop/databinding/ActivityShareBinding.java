/*
 * Finds the share screen's views by id once, when the binding is built, and exposes them as
 * fields. inflate builds the view tree and then goes through bind, which only calls the
 * constructor, so both ways in end with the same lookups. No expressions are bound, so these
 * fields are the whole link to the layout.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.timehop.R;

/** Binding of activity_share, the share screen: its views, looked up by id. */
public class ActivityShareBinding extends LookupBinding {
    public final Toolbar toolbar;
    public final Button shareButton;
    public final FrameLayout previewContainer;
    public final TextView optionsTitle;
    public final RecyclerView optionsList;
    public final TabLayout tabs;

    ActivityShareBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // An id absent from the inflated layout leaves its field null, as findViewById returns
        // null.
        this.toolbar = root.findViewById(R.id.toolbar);
        this.shareButton = root.findViewById(R.id.share_button);
        this.previewContainer = root.findViewById(R.id.preview_container);
        this.optionsTitle = root.findViewById(R.id.options_title);
        this.optionsList = root.findViewById(R.id.options_list);
        this.tabs = root.findViewById(R.id.tabs);
    }

    public static ActivityShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, root must be non-null, since inflateLayout then calls
        // root.addView.
        return bind(inflateLayout(inflater, R.layout.activity_share, root, attachToRoot), DataBindingUtil.getDefaultComponent());
    }

    /** Named by the app's DataBinderMapper for activity_share. */
    public static ActivityShareBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityShareBinding(bindingComponent, view);
    }
}
