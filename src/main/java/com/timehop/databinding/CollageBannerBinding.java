/*
 * Finds the collage banner's title view by id under the default binding component. inflate is the
 * only factory, so the view tree and the binding are always created together.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.timehop.R;

/** Binding of collage_banner, the banner over a collage: its title, looked up by id. */
public class CollageBannerBinding extends LookupBinding {
    public final TextView bannerTitleView;

    CollageBannerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.bannerTitleView = root.findViewById(R.id.banner_title_view);
    }

    public static CollageBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false the view comes back unattached and the caller adds it.
        return new CollageBannerBinding(DataBindingUtil.getDefaultComponent(),
            inflateLayout(inflater, R.layout.collage_banner, root, attachToRoot));
    }
}
