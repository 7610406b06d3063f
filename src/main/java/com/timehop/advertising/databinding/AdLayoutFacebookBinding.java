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

    private AdLayoutFacebookBinding(NativeAdLayout nativeAdLayout, Button button, MediaView mediaView, MediaView mediaView2, TextView textView, TextView textView2) {
        this.rootView = nativeAdLayout;
        this.adCta = button;
        this.adIcon = mediaView;
        this.adMedia = mediaView2;
        this.adText = textView;
        this.adTitle = textView2;
    }

    public static AdLayoutFacebookBinding bind(View view) {
        int i = R.id.ad_cta;
        Button button = (Button) b_2.b(i, view);
        if (button != null) {
            i = R.id.ad_icon;
            MediaView mediaView = (MediaView) b_2.b(i, view);
            if (mediaView != null) {
                i = R.id.ad_media;
                MediaView mediaView2 = (MediaView) b_2.b(i, view);
                if (mediaView2 != null) {
                    i = R.id.ad_text;
                    TextView textView = (TextView) b_2.b(i, view);
                    if (textView != null) {
                        i = R.id.ad_title;
                        TextView textView2 = (TextView) b_2.b(i, view);
                        if (textView2 != null) {
                            return new AdLayoutFacebookBinding((NativeAdLayout) view, button, mediaView, mediaView2, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static AdLayoutFacebookBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static AdLayoutFacebookBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.ad_layout_facebook, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public NativeAdLayout getRoot() {
        return this.rootView;
    }
}
