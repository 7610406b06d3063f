/*
 * Declares the typed view holder for the sponsored video component layout: final fields expose the
 * texture view, the processing text, two progress bars and the volume button, and a nullable
 * AdUnit variable drives them. An instance comes from inflating the layout through an inflate
 * overload or from binding an existing view of that layout. A concrete subclass implements
 * setComponent and rewrites the views from the stored unit.
 */
package com.timehop.advertising.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.timehop.advertising.R;
import com.timehop.component.AdUnit;
import com.timehop.videoplayer.ui.widgets.AutoSizeTextureView;

public abstract class ComponentSponsoredBinding extends ViewDataBinding {
  @NonNull
  public final AutoSizeTextureView content;

  @NonNull
  public final TextView processing;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ContentLoadingProgressBar progressLoading;

  @NonNull
  public final ImageButton volumeIndicator;

  /**
   * Holds the AdUnit last passed to setComponent and is returned unchanged by getComponent; it is
   * null until a unit is set.
   */
  public AdUnit mComponent;

  public ComponentSponsoredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoSizeTextureView content, TextView processing, ProgressBar progress,
      ContentLoadingProgressBar progressLoading, ImageButton volumeIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.processing = processing;
    this.progress = progress;
    this.progressLoading = progressLoading;
    this.volumeIndicator = volumeIndicator;
  }

  /**
   * Implementations store the unit in mComponent and schedule a rebind; null is accepted and makes
   * the progress color fall back to 0.
   */
  public abstract void setComponent(@Nullable AdUnit component);

  @Nullable
  public AdUnit getComponent() {
    return mComponent;
  }

  @NonNull
  public static ComponentSponsoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was installed globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentSponsoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root is used only for layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<ComponentSponsoredBinding>inflateInternal(inflater, R.layout.component_sponsored, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentSponsoredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentSponsoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view carries no parent layout parameters.
    return ViewDataBinding.<ComponentSponsoredBinding>inflateInternal(inflater, R.layout.component_sponsored, null, false, component);
  }

  public static ComponentSponsoredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentSponsoredBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds if the view was inflated from component_sponsored.
    return (ComponentSponsoredBinding)bind(component, view, R.layout.component_sponsored);
  }
}
