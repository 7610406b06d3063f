package com.timehop.fourdotzero.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.timehop.component.Component;
import com.timehop.fourdotzero.ui.widgets.AutoSizeImageView;

/**
 * Data-binding adapter contract for photo and image views. setPhoto and setImageState are
 * companions of loadPhoto and setImage; setAspectRatio applies only to AutoSizeImageView. How
 * image types passed to setImage are resolved is left to the implementation.
 */
public interface ImageBindingAdapterInterface {

  /**
   * Loads a photo into this {@link ImageView} based on a given {@link Component.Photo}
   *
   * @param imageView The ImageView to load the photo into
   * @param photo The photo to load
   */
  void loadPhoto(AutoSizeImageView imageView, Component.Photo photo,
      ProgressBar progressBar);

  /**
   * @see #loadPhoto(AutoSizeImageView, Component.Photo, ProgressBar)
   */
  void setPhoto(ImageView imageView, Component.Photo photo);

  /**
   * Loads an image into this {@link ImageView} based on a given image (different image types might
   * be handled).
   *
   * @param imageView The ImageView to load the image into.
   * @param image The image to load.
   */
  void setImage(ImageView imageView, Object image);

  /**
   * Loads an image into this {@link ImageView} based on a given URL.
   *
   * @param imageView The ImageView to load the image into.
   * @param imageUrl The URL of the image to load.
   */
  void setImageUrl(ImageView imageView, String imageUrl);

  /**
   * @see #setImage(ImageView, Object)
   */
  void setImageState(ImageView imageView, boolean selected);

  /**
   * Set the view aspect ratio (see {@link AutoSizeImageView}).
   */
  void setAspectRatio(AutoSizeImageView imageView, float aspectRatio);
}
