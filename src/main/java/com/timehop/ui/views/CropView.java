/*
 * Displays an image scaled to cover the whole view, optionally flipped horizontally, with panning
 * by drag and an optional outline stroke. It extends the zoomable ImageViewTouch and overrides its
 * base-matrix hook, so each newly set image is first placed by getProperBaseMatrix, and user zoom
 * or scroll then applies on top. It also serves as a Picasso Target. onPrepareLoad shows the
 * placeholder as the view background, onBitmapLoaded removes that background and sets the bitmap,
 * and onBitmapFailed shows the error drawable.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.timehop.utilities.ViewUtils;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import timber.log.Timber;

public class CropView extends ImageViewTouch implements Target {
  private Paint outlinePaint;
  /**
   * setMirrored does not recompute the matrix. The flag takes effect the next time
   * getProperBaseMatrix runs.
   */
  private boolean mirrored = false;
  /**
   * Reused by onDraw so no Rect is allocated on each frame.
   */
  private final Rect clipRect = new Rect();

  public CropView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setMirrored(final boolean mirrored) {
    this.mirrored = mirrored;
  }

  @Override
  protected float computeMinZoom() {
    return 1;
  }

  @Override
  protected void getProperBaseMatrix(Drawable drawable, Matrix matrix, RectF rect) {
    Timber.d("Calculating base matrix for crop view. Image: %dx%d, View: %dx%d",
        drawable.getIntrinsicWidth(),
        drawable.getIntrinsicHeight(),
        getWidth(),
        getHeight());

    float viewWidth = getWidth();
    float viewHeight = getHeight();

    float drawableWidth = drawable.getIntrinsicWidth();
    float drawableHeight = drawable.getIntrinsicHeight();

    // Example: a 400x200 view and a 100x100 image give widthScale 4 and heightScale 2. The larger
    // value, 4, fills the width and makes the image 400 tall, so it overflows the height.
    float widthScale = viewWidth / drawableWidth;
    float heightScale = viewHeight / drawableHeight;

    matrix.reset();

    // Always choose the larger scale factor to cover the entire view.
    float scale = Math.max(widthScale, heightScale);

    Timber.d("Width scale: %f, Height scale: %f, Chosen scale factor: %f",
        widthScale, heightScale, scale);

    // A negative x scale flips the image about x = 0, which puts it in negative x. The translation
    // below brings it back into the view.
    matrix.postScale(scale * (mirrored ? -1 : 1), scale);

    // Offset for the mirroring scale, then center the image.
    float dx = ((mirrored ? 1 : -1) * drawableWidth * scale + viewWidth) / 2;
    // With the 400x200 view above, the scaled height is 400, so dy = (200 - 400) / 2 = -100 and
    // equal amounts are cropped at the top and bottom.
    float dy = (viewHeight - drawableHeight * scale) / 2;
    matrix.postTranslate(dx, dy);

    Timber.d("Translation: dx: %f, dy: %f", dx, dy);
  }

  /**
   * Always reports the event as consumed. The distances are negated before they go to scrollBy.
   */
  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    mUserScaled = true;
    scrollBy(-distanceX, -distanceY);
    invalidate();

    return true;
  }

  @Override
  public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
    // Clears any placeholder background set in onPrepareLoad so it no longer shows behind the image.
    ViewUtils.setBackground(this, null);
    // No extra matrix is passed, so the image gets only the base matrix from getProperBaseMatrix.
    setImageBitmap(bitmap, null, ZOOM_INVALID, ZOOM_INVALID);
  }

  @Override
  public void onBitmapFailed(Drawable errorDrawable) {
    setImageDrawable(errorDrawable);
  }

  @Override
  public void onPrepareLoad(Drawable placeHolderDrawable) {
    if (placeHolderDrawable != null) {
      ViewUtils.setBackground(this, placeHolderDrawable);
      if (getBackground() instanceof AnimationDrawable) {
        // setVisible(true, false) marks the drawable visible without restarting it, and start()
        // then runs its frames.
        getBackground().setVisible(true, false);
        ((AnimationDrawable) getBackground()).start();
      }
    }
  }

  public void setOutlineResource(@ColorRes int colorID, int width) {
    setOutline(ContextCompat.getColor(getContext(), colorID), width);
  }

  public void setOutline(int color, int width) {
    // A color of 0 is fully transparent, so it turns the outline off instead of building a stroke
    // that would draw nothing.
    if (color == 0) {
      outlinePaint = null;
    } else {
      outlinePaint = new Paint();
      outlinePaint.setColor(color);
      outlinePaint.setStyle(Paint.Style.STROKE);
      outlinePaint.setStrokeWidth(width);
    }
    // postInvalidate, unlike invalidate, can be called from a thread other than the UI thread.
    postInvalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (outlinePaint != null) {
      // The clip bounds are the visible canvas area, so the stroke follows the view's edges.
      // Because a stroke is centered on the rectangle's edge, about half its width falls outside
      // and is clipped.
      canvas.getClipBounds(clipRect);
      canvas.drawRect(clipRect, outlinePaint);
    }
  }
}
