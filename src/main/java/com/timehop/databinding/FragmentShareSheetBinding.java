/*
 * Binds the share sheet. The constructor finds the toolbar and binds the included share icons
 * layout with the same component, so the nested binding comes from the same view tree. inflate
 * always builds a detached tree.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.timehop.R;

/** Binding of fragment_share_sheet: the sheet's toolbar over the included share icons. */
public class FragmentShareSheetBinding extends LookupBinding {
    public final Toolbar shareToolbar;
    public final IncludeShareIconsBinding shareLayout;

    FragmentShareSheetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.shareToolbar = root.findViewById(R.id.share_toolbar);
        this.shareLayout = IncludeShareIconsBinding.bind(root.findViewById(R.id.share_layout), bindingComponent);
    }

    public static FragmentShareSheetBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no layout params to give the root, so layout_ sizing
        // set on the layout's root is dropped.
        return bind(inflater.inflate(R.layout.fragment_share_sheet, null, false), DataBindingUtil.getDefaultComponent());
    }

    /** Named by the app's DataBinderMapper for fragment_share_sheet. */
    public static FragmentShareSheetBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentShareSheetBinding(bindingComponent, view);
    }
}
