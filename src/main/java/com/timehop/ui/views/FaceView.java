/*
 * Shows an image zoomed in on a face region, building on CropView's cover scaling. setFace waits
 * for the first global layout so the view has a size, then loads the image with Picasso into a
 * Target. That Target builds a matrix that enlarges the face to 60% of the view width and shifts
 * it by offsets derived from the face rectangle. Setting a bitmap hides the view, and onLayout
 * shows it again once a drawable is present, so the image appears after the next layout pass.
 * Touches are handled only while the view is clickable.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.timehop.R;
import com.timehop.data.model.story.FaceImage;

import it.sephiroth.android.library.imagezoom.graphics.IBitmapDrawable;

import timber.log.Timber;

public class FaceView extends CropView {

  public FaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * A null faceImage does nothing: the current image, tag and any pending listener are left as
   * they are.
   */
  public static void setFace(final FaceView view, final FaceImage faceImage) {
    if (faceImage != null) {
      final Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
          Matrix matrix = new Matrix();
          float faceSize = faceImage.face().width();
          float zoomFactor = 3;
          float imageXOffset = faceImage.face().height() / 2.0f;
          float imageYOffset = faceImage.face().width() / zoomFactor;

          // Scale the face image to 60% of the view's width (before any scaling is applied by the
          // image view itself).
          float desiredFaceWidth = view.getWidth() * 0.6f;
          float scale = view.computeBaseScale(bitmap);
          // Example: a view 300 wide gives desiredFaceWidth 180. With faceSize 60 and base scale
          // 2, zoom = 180 / 60 / 2 = 1.5, and together with the base scale the face ends up 60 *
          // 1.5 * 2 = 180 pixels wide.
          float zoom = desiredFaceWidth / faceSize / scale;
          matrix.postScale(zoom, zoom);

          // The translation is in view pixels, so face coordinates are multiplied by both zoom and
          // the base scale. Example: face x 100, face width 60 (giving an offset of 20), zoom 1.5
          // and scale 2 give transX = (20 - 100) * 3 = -240.
          float transX = (imageYOffset - faceImage.face().x()) * zoom * scale;
          float transY = (imageXOffset - faceImage.face().y()) * zoom * scale;

          matrix.postTranslate(transX, transY);
          // The matrix goes on top of the base matrix from getProperBaseMatrix, which is why zoom
          // divides out the base scale above.
          view.setImageBitmap(bitmap, matrix, ZOOM_INVALID, ZOOM_INVALID);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
          view.setImageDrawable(errorDrawable);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
          view.setImageDrawable(placeHolderDrawable);
        }
      };

      // Storing the target as the tag keeps a strong reference to it. Picasso holds Targets only
      // weakly, so otherwise the target could be collected before the load finishes.
      view.setTag(target);
      // The load waits for layout because the target's math reads getWidth and getHeight, which
      // are 0 before the view is laid out.
      view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The listener removes itself so the load starts only once. The removal method name
            // differs before API 16 (JELLY_BEAN).
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          } else {
            //noinspection deprecation
            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
          }
          Picasso.with(view.getContext())
              .load(faceImage.image().url())
              .error(R.drawable.bg_broken_photo)
              .into(target);
        }
      });
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // When the view is not clickable, the event is reported as unhandled and the zoom and pan
    // gestures are skipped.
    return isClickable() && super.onTouchEvent(event);
  }

  @Override
  protected void getProperBaseMatrix(Drawable drawable, Matrix matrix, RectF rect) {
    // Bitmap drawables get only the cover scale from their bitmap, with no centering or
    // mirroring. Any other drawable uses the CropView matrix.
    if (drawable instanceof IBitmapDrawable) {
      matrix.reset();

      IBitmapDrawable faceContainer = (IBitmapDrawable) drawable;
      // Only a scale is applied here, with no centering, so the image is anchored at the top-left
      // and the matrix from setFace positions the face.
      float scale = computeBaseScale(faceContainer.getBitmap());
      matrix.postScale(scale, scale);
    } else {
      super.getProperBaseMatrix(drawable, matrix, rect);
    }
  }

  /**
   * Computes the same cover scale as CropView, but from the bitmap's pixel size rather than the
   * drawable's intrinsic size. The larger of the two axis ratios is returned.
   */
  private float computeBaseScale(Bitmap forBitmap) {
    Timber.d("Calculating base matrix for crop view. Image: %dx%d, View: %dx%d",
        forBitmap.getWidth(),
        forBitmap.getHeight(),
        getWidth(),
        getHeight());

    float viewWidth = getWidth();
    float viewHeight = getHeight();

    float drawableWidth = forBitmap.getWidth();
    float drawableHeight = forBitmap.getHeight();

    float widthScale = viewWidth / drawableWidth;
    float heightScale = viewHeight / drawableHeight;

    // Always choose the larger scale factor to cover the entire view.
    float scale = Math.max(widthScale, heightScale);

    Timber.d("Width scale: %f, Height scale: %f, Chosen scale factor: %f",
        widthScale, heightScale, scale);
    return scale;
  }

  @Override
  public void setImageBitmap(Bitmap bitmap, Matrix matrix, float scale, float prevResolution) {
    super.setImageBitmap(bitmap, matrix, scale, prevResolution);
    // The view stays hidden until onLayout finds a drawable.
    setVisibility(INVISIBLE);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // Visibility is restored before super.onLayout, and only while there is a drawable.
    if (getDrawable() != null) {
      setVisibility(VISIBLE);
    }
    super.onLayout(changed, left, top, right, bottom);
  }
}
