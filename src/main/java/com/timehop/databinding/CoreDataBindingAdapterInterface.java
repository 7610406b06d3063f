package com.timehop.databinding;

import android.widget.ImageView;

/**
 * Data-binding adapter contract for ImageViews. loadImage shows the placeholder only when the URL
 * fails to load; loadImageScaled applies the given ScaleType instead of a placeholder.
 */
public interface CoreDataBindingAdapterInterface {
  /**
   * Sets an ImageView's resource.
   *
   * @param view View to bind resourceId to.
   * @param resourceId Drawable resource id.
   */
  void setImageResource(ImageView view, int resourceId);

  /**
   * Loads an image into this {@link ImageView} based on a given URL and given placeholder element
   * if the image fails to load.
   *
   * @param view The ImageView to load the imageUrl into.
   * @param imageUrl The URL of the image to load.
   * @param placeholderImage A resource ID for the drawable to load as a placeholder if the load
   *                         fails.
   */
  void loadImage(ImageView view, String imageUrl, int placeholderImage);

  /**
   * Loads an image into this {@link ImageView} based on a given URL with the given scale type.
   *
   * @param view The ImageView to load the imageUrl into.
   * @param imageUrl The URL of the image to load.
   * @param scaleType Type of scaling to perform.
   */
  void loadImageScaled(ImageView view, String imageUrl, ImageView.ScaleType scaleType);
}
