/*
 * Shows a photo panned so its tagged area sits in the middle along one axis. setPhoto turns the
 * tag coordinates into a bounding box given as fractions of the view size, then loads the image
 * with Picasso into this view. onBitmapLoaded keeps the bitmap and calls centerOnTag right away if
 * the view has a width, or defers the call until layout. centerOnTag pans vertically when
 * horizontal is true and horizontally otherwise. setHorizontal also registers a one-shot layout
 * listener that recenters after the next layout.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.timehop.data.model.story.Photo;
import com.timehop.utilities.ViewUtils;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class PhotoView extends CropView implements Target {
  private Photo photo;
  private boolean horizontal;
  private Bitmap bitmap;
  private float minX;
  private float minY;
  private float maxX;
  private float maxY;
  private LayoutListener layoutListener;

  public PhotoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setDisplayType(ImageViewTouchBase.DisplayType.NONE);
    horizontal = true;
    setDoubleTapEnabled(false);
    layoutListener = new LayoutListener(this);
  }

  public void setPhoto(Photo photo) {
    // Comparing by reference skips the reload when the same Photo object is set again.
    if (this.photo != photo) {
      this.photo = photo;
      this.minX = this.minY = Float.MAX_VALUE;
      this.maxX = this.maxY = Float.MIN_VALUE;
      for (Photo.PhotoTag tag : photo.tags()) {
        // Coordinates are divided by 100, so a tag at x 25 becomes 0.25 of the view width.
        minX = Math.min(minX, tag.x() / 100f);
        minY = Math.min(minY, tag.y() / 100f);
        maxX = Math.max(maxX, tag.x() / 100f);
        maxY = Math.max(maxY, tag.y() / 100f);
      }

      // This view is both an ImageView and a Target, so the cast selects Picasso's Target overload
      // and the bitmap arrives in onBitmapLoaded.
      Picasso.with(getContext()).load(photo.image().url()).into((Target) this);
    }
  }

  public void setHorizontal(boolean horizontal) {
    // The listener removes itself after one call, so each setHorizontal call registers it again
    // for the next layout.
    layoutListener.register();
    this.horizontal = horizontal;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return isClickable() && super.onTouchEvent(event);
  }

  /* package */ final void centerOnTag() {
    Matrix matrix = new Matrix();
    // Example: minY 0.6, maxY 0.8 and height 1000 give y = 700, so the horizontal case translates
    // by 700 - 500 = 200.
    float x = ((maxX - minX) / 2f + minX) * getWidth();
    float y = ((maxY - minY) / 2f + minY) * getHeight();
    if (horizontal) {
      matrix.postTranslate(0, y - getHeight() / 2);
    } else {
      // With minX 0.2, maxX 0.4 and width 500, x is 150, so the translation is 150 - 250 = -100.
      matrix.postTranslate(x - getWidth() / 2, 0);
    }
    // The bitmap is set again with the pan matrix on top of CropView's cover base matrix.
    setImageBitmap(bitmap, matrix, ZOOM_INVALID, ZOOM_INVALID);
  }

  @Override
  public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
    ViewUtils.setBackground(this, null);
    this.bitmap = bitmap;
    if (getWidth() <= 0) {
      // Not laid out yet; center once layout happens.
      mLayoutRunnable = () -> centerOnTag();
    } else {
      centerOnTag();
    }
  }

  /**
   * A static nested class with an explicit view reference. It recenters once and then unregisters.
   */
  private static class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private PhotoView photoView;

    /* package */ LayoutListener(PhotoView photoView) {
        this.photoView = photoView;
    }

    /* package */ void register() {
      photoView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
      // Centering runs before removal, using the size from the layout pass that has just finished.
      photoView.centerOnTag();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      } else {
        //noinspection deprecation
        photoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
      }
    }
  }
}
