/*
 * Looks up the story share screen's views by id when the binding is built. content and
 * shareControlsContainer are typed as ViewGroup, so the views under those ids must be containers
 * or the constructor throws ClassCastException. Callers reach the layout only through these
 * fields.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.timehop.R;

/**
 * Binding of activity_share_sotd, a story's share screen: its close button and title, the frame
 * the story's editor goes in, the share controls' frame, and the photo picker's bottom sheet.
 */
public class ActivityShareSotdBinding extends LookupBinding {
    public final View closeButton;
    public final TextView title;
    public final ViewGroup content;
    public final ViewGroup shareControlsContainer;
    public final View bottomSheet;
    public final View bottomSheetClose;
    public final RecyclerView photoGrid;

    ActivityShareSotdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        closeButton = root.findViewById(R.id.close_button);
        title = root.findViewById(R.id.title);
        content = root.findViewById(R.id.content);
        shareControlsContainer = root.findViewById(R.id.share_controls_container);
        bottomSheet = root.findViewById(R.id.bottom_sheet);
        bottomSheetClose = root.findViewById(R.id.bottom_sheet_close);
        photoGrid = root.findViewById(R.id.photo_grid);
    }

    public static ActivityShareSotdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflate hands the base a null component, while bind passes on whatever component its
        // caller gives.
        return new ActivityShareSotdBinding(null, inflateLayout(inflater, R.layout.activity_share_sotd, root, attachToRoot));
    }

    public static ActivityShareSotdBinding bind(View view, DataBindingComponent bindingComponent) {
        // bind does no tag check: any view whose subtree holds these ids is accepted.
        return new ActivityShareSotdBinding(bindingComponent, view);
    }
}
