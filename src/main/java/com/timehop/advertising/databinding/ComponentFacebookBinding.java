/*
 * Declares the typed view holder for the Facebook native ad layout: six final fields expose the
 * layout's views, and a nullable NativeAd variable feeds them. Callers get an instance either by
 * inflating the layout through one of the inflate overloads or by attaching to an already inflated
 * view with bind. A concrete subclass implements setNativeAd and writes the views from the stored
 * ad.
 */
package com.timehop.advertising.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.timehop.advertising.R;

public abstract class ComponentFacebookBinding extends ViewDataBinding {
  @NonNull
  public final Button adCta;

  @NonNull
  public final AdIconView adIcon;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final ConstraintLayout adRoot;

  @NonNull
  public final TextView adText;

  @NonNull
  public final TextView adTitle;

  /**
   * Holds the ad last passed to setNativeAd and is returned unchanged by getNativeAd; it is null
   * until an ad is set.
   */
  public NativeAd mNativeAd;

  public ComponentFacebookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button adCta, AdIconView adIcon, MediaView adMedia, ConstraintLayout adRoot, TextView adText,
      TextView adTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adCta = adCta;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.adRoot = adRoot;
    this.adText = adText;
    this.adTitle = adTitle;
  }

  /**
   * Implementations store the ad in mNativeAd and schedule a rebind; null is allowed and clears
   * the ad's texts on the next bind.
   */
  public abstract void setNativeAd(@Nullable NativeAd nativeAd);

  @Nullable
  public NativeAd getNativeAd() {
    return mNativeAd;
  }

  @NonNull
  public static ComponentFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers that never set one pass null
    // through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return ViewDataBinding.<ComponentFacebookBinding>inflateInternal(inflater, R.layout.component_facebook, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view has no parent layout parameters and stays
    // unattached.
    return ViewDataBinding.<ComponentFacebookBinding>inflateInternal(inflater, R.layout.component_facebook, null, false, component);
  }

  public static ComponentFacebookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentFacebookBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the component_facebook layout; the cast fails with a
    // ClassCastException for any other binding type.
    return (ComponentFacebookBinding)bind(component, view, R.layout.component_facebook);
  }
}
