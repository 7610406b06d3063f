/*
 * Exposes typed references to the eight child views of the component_app_lovin_ad layout plus its
 * FrameLayout root. inflate builds the layout without attaching it, adds it to the parent when
 * asked, and passes the root to bind. bind resolves every child through
 * ViewBindings.findChildViewById in a fixed order and constructs the binding only when none of
 * them is missing.
 */
package com.timehop.advertising.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.timehop.advertising.R;

public final class ComponentAppLovinAdBinding {
    private final FrameLayout rootView;
    public final LinearLayout adOptionsView;
    public final TextView advertiserTextView;
    public final TextView bodyTextView;
    public final Button ctaButton;
    public final ImageView iconImageView;
    public final FrameLayout mediaViewContainer;
    public final FrameLayout starRatingView;
    public final TextView titleTextView;

    /**
     * Parameter order matters: the two inner FrameLayouts arrive as media container then star
     * rating, and the three TextViews as advertiser, body, title, matching the single call in
     * bind.
     */
    private ComponentAppLovinAdBinding(FrameLayout frameLayout, LinearLayout linearLayout, TextView textView, TextView textView2, Button button, ImageView imageView, FrameLayout frameLayout2, FrameLayout frameLayout3, TextView textView3) {
        this.rootView = frameLayout;
        this.adOptionsView = linearLayout;
        this.advertiserTextView = textView;
        this.bodyTextView = textView2;
        this.ctaButton = button;
        this.iconImageView = imageView;
        this.mediaViewContainer = frameLayout2;
        this.starRatingView = frameLayout3;
        this.titleTextView = textView3;
    }

    public static ComponentAppLovinAdBinding bind(View view) {
        // i always holds the ID currently being resolved and is updated before each lookup, so a
        // failure reports the right view.
        int i = R.id.ad_options_view;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.advertiser_textView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.body_text_view;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.cta_button;
                    Button button = (Button) ViewBindings.findChildViewById(view, i);
                    if (button != null) {
                        i = R.id.icon_image_view;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView != null) {
                            i = R.id.media_view_container;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                            if (frameLayout != null) {
                                i = R.id.star_rating_view;
                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                if (frameLayout2 != null) {
                                    i = R.id.title_text_view;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView3 != null) {
                                        // Every lookup succeeded; the root is cast to FrameLayout,
                                        // so bind must be given this layout's root or it throws
                                        // ClassCastException.
                                        return new ComponentAppLovinAdBinding((FrameLayout) view, linearLayout, textView, textView2, button, imageView, frameLayout, frameLayout2, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through to here. For example, if ad_options_view is found but
        // advertiser_textView is absent, the message ends with advertiser_textView's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ComponentAppLovinAdBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no parent layout params and is not attached.
        return inflate(layoutInflater, null, false);
    }

    public static ComponentAppLovinAdBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Attach is passed as false, so the parent only supplies layout params; when z is true the
        // view is added by hand, which fails if viewGroup is null.
        View inflate = layoutInflater.inflate(R.layout.component_app_lovin_ad, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }
}
