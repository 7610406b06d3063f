/*
 * Typed view holder for the google_native layout, whose NativeAdView root contains the AdChoices
 * view, CTA button, icon, inner ConstraintLayout, media view, body text and title. inflate creates
 * the layout, attaches it by hand when asked, and gives the root to bind. bind resolves the seven
 * children by ID in a fixed order and builds the binding only if every one exists.
 */
package com.timehop.advertising.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.timehop.advertising.R;

public final class GoogleNativeBinding {
    public final AdChoicesView adChoices;
    public final Button adCta;
    public final ImageView adIcon;
    public final ConstraintLayout adLayout;
    public final MediaView adMedia;
    public final TextView adText;
    public final TextView adTitle;
    /**
     * rootView and nativeAdView both hold the view passed to bind; getRoot returns the first.
     */
    private final NativeAdView rootView;
    public final NativeAdView nativeAdView;

    private GoogleNativeBinding(NativeAdView nativeAdView, AdChoicesView adChoicesView, Button button, ImageView imageView, ConstraintLayout constraintLayout, MediaView mediaView, TextView textView, TextView textView2, NativeAdView nativeAdView2) {
        this.rootView = nativeAdView;
        this.adChoices = adChoicesView;
        this.adCta = button;
        this.adIcon = imageView;
        this.adLayout = constraintLayout;
        this.adMedia = mediaView;
        this.adText = textView;
        this.adTitle = textView2;
        this.nativeAdView = nativeAdView2;
    }

    public static GoogleNativeBinding bind(View view) {
        // i is set before each findChildViewById call, so the failure message can name whichever
        // ID came back null.
        int i = R.id.ad_choices;
        AdChoicesView adChoicesView = (AdChoicesView) ViewBindings.findChildViewById(view, i);
        if (adChoicesView != null) {
            i = R.id.ad_cta;
            Button button = (Button) ViewBindings.findChildViewById(view, i);
            if (button != null) {
                i = R.id.ad_icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.ad_layout;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (constraintLayout != null) {
                        i = R.id.ad_media;
                        MediaView mediaView = (MediaView) ViewBindings.findChildViewById(view, i);
                        if (mediaView != null) {
                            i = R.id.ad_text;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                i = R.id.ad_title;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView2 != null) {
                                    // The root must be a NativeAdView; any other view throws
                                    // ClassCastException after all seven children were found.
                                    NativeAdView nativeAdView = (NativeAdView) view;
                                    return new GoogleNativeBinding(nativeAdView, adChoicesView, button, imageView, constraintLayout, mediaView, textView, textView2, nativeAdView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if ad_choices and ad_cta resolve but ad_icon does not, i holds R.id.ad_icon and
        // its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static GoogleNativeBinding inflate(LayoutInflater layoutInflater) {
        // Parentless variant: no layout params from a parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    public static GoogleNativeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attach false keeps the parent's layout params without adding the view;
        // when z is true it is added afterward, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.google_native, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public NativeAdView getRoot() {
        return this.rootView;
    }
}
