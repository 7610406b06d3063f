/*
 * Looks up the album banner's background, title and subtitle views by id. The constructor always
 * takes the default binding component, and inflate is the only factory, so no caller-chosen
 * component or existing view can be bound.
 */
package com.timehop.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.timehop.R;

/** Binding of album_header: the album's banner background, title and subtitle, set by its view. */
public class AlbumHeaderBinding extends LookupBinding {
    public final View backgroundView;
    public final TextView titleView;
    public final TextView subtitleView;

    AlbumHeaderBinding(View root) {
        super(DataBindingUtil.getDefaultComponent(), root);
        this.backgroundView = root.findViewById(R.id.background_view);
        this.titleView = root.findViewById(R.id.title_view);
        this.subtitleView = root.findViewById(R.id.subtitle_view);
    }

    public static AlbumHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root must be non-null when attachToRoot is true.
        return new AlbumHeaderBinding(inflateLayout(inflater, R.layout.album_header, root, attachToRoot));
    }
}
