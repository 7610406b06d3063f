/*
 * Holds typed references to the views of the ad_layout_facebook layout. inflate builds the layout
 * and passes its root to bind, which resolves five required children by ID through b_2.b and wraps
 * them, together with the root cast to NativeAdLayout, only when every one is non-null; getRoot
 * returns that root.
 */
package com.timehop.advertising.databinding;

import Ud.b_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.timehop.advertising.R;

public final class AdLayoutFacebookBinding {
    private final NativeAdLayout rootView;
    public final Button adCta;
    public final MediaView adIcon;
    public final MediaView adMedia;
    public final TextView adText;
    public final TextView adTitle;

    private AdLayoutFacebookBinding(NativeAdLayout rootView, Button adCta, MediaView adIcon, MediaView adMedia, TextView adText, TextView adTitle) {
        this.rootView = rootView;
        this.adCta = adCta;
        this.adIcon = adIcon;
        this.adMedia = adMedia;
        this.adText = adText;
        this.adTitle = adTitle;
    }

    public static AdLayoutFacebookBinding bind(View view) {
        // id is reassigned before every b_2.b call, so when a result is null the exception names
        // the ID that failed.
        int id = R.id.ad_cta;
        Button adCta = (Button) b_2.b(id, view);
        if (adCta != null) {
            id = R.id.ad_icon;
            MediaView adIcon = (MediaView) b_2.b(id, view);
            if (adIcon != null) {
                id = R.id.ad_media;
                MediaView adMedia = (MediaView) b_2.b(id, view);
                if (adMedia != null) {
                    id = R.id.ad_text;
                    TextView adText = (TextView) b_2.b(id, view);
                    if (adText != null) {
                        id = R.id.ad_title;
                        TextView adTitle = (TextView) b_2.b(id, view);
                        if (adTitle != null) {
                            // The bound view itself is cast, so bind must receive a NativeAdLayout
                            // root; any other view type throws ClassCastException here.
                            return new AdLayoutFacebookBinding((NativeAdLayout) view, adCta, adIcon, adMedia, adText, adTitle);
                        }
                    }
                }
            }
        }
        // Reached only when a required view is null; the message ends with the resource name of
        // the last ID tried.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static AdLayoutFacebookBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static AdLayoutFacebookBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed with attach false, so it only supplies layout params; attaching
        // happens afterward and needs a non-null viewGroup when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.ad_layout_facebook, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public NativeAdLayout getRoot() {
        return this.rootView;
    }
}
