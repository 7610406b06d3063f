/*
 * Inflates or wraps the full-screen native ad layout and exposes its seven required child views,
 * plus the root, as typed fields. Both inflate overloads end in bind. bind looks up each child by
 * id in a fixed order and either builds the binding or throws, naming the first id it could not
 * find. The root must itself be a NativeAdView, because bind casts it to fill both rootView and
 * nativeAdView, so those two fields hold the same object.
 */
package com.timehop.advertising.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.timehop.advertising.R;

public final class GoogleNativeFullScreenBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final AdChoicesView adChoices;

  @NonNull
  public final Button adCta;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView adText;

  @NonNull
  public final TextView adTitle;

  /**
   * Same object that getRoot returns, since bind passes the cast root for both.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  private GoogleNativeFullScreenBinding(@NonNull NativeAdView rootView,
      @NonNull AdChoicesView adChoices, @NonNull Button adCta, @NonNull ImageView adIcon,
      @NonNull RelativeLayout adLayout, @NonNull MediaView adMedia, @NonNull TextView adText,
      @NonNull TextView adTitle, @NonNull NativeAdView nativeAdView) {
    this.rootView = rootView;
    this.adChoices = adChoices;
    this.adCta = adCta;
    this.adIcon = adIcon;
    this.adLayout = adLayout;
    this.adMedia = adMedia;
    this.adText = adText;
    this.adTitle = adTitle;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleNativeFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied and the
    // caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleNativeFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here because with true LayoutInflater returns the parent rather than the
    // inflated view, and bind would then receive the parent. Attaching is done by hand below
    // instead.
    View root = inflater.inflate(R.layout.google_native_full_screen, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleNativeFullScreenBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so the error names the first missing view.
    int id;
    // Each lookup breaks out of this labeled block on null and skips to the error path below.
    // Reaching the return means all seven views were found.
    missingId: {
      id = R.id.ad_choices;
      AdChoicesView adChoices = (AdChoicesView) ViewBindings.findChildViewById(rootView, id);
      if (adChoices == null) {
        break missingId;
      }

      id = R.id.ad_cta;
      Button adCta = (Button) ViewBindings.findChildViewById(rootView, id);
      if (adCta == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_layout;
      RelativeLayout adLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_text;
      TextView adText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adText == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a NativeAdView.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      return new GoogleNativeFullScreenBinding((NativeAdView) rootView, adChoices, adCta, adIcon,
          adLayout, adMedia, adText, adTitle, nativeAdView);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
