/*
 * Shows one collage photo on top of CropView and handles bitmap loading through the Picasso-style
 * onBitmapLoaded override. When a bitmap arrives it sets the image, fades out any pending swap
 * overlay and signals the callback subject. addSwapOverlay must run before the load for the
 * overlay to appear. onDraw paints the overlay over the image while it exists.
 */
package com.timehop.ui.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.squareup.picasso.Picasso;
import com.timehop.R;
import com.timehop.utilities.ViewUtils;
import com.timehop.ui.TextDrawable;
import com.timehop.ui.views.text.TimehopTypefaceManager;

import rx.subjects.PublishSubject;

public class CollageImage extends CropView {
  private Uri imageUri;
  /**
   * Painted by onDraw only while non-null; it is cleared when its fade ends or is cancelled, so
   * each addSwapOverlay call gives one fade.
   */
  private LayerDrawable swapOverlay;
  /**
   * When null, a load emits nothing.
   */
  private PublishSubject<Void> callbackSubject;

  public CollageImage(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Uri getImageUri() {
    return imageUri;
  }

  public void setImageUri(Uri imageUri) {
    this.imageUri = imageUri;
  }

  /**
   * Sets a RxSubject reference in order to perform a callback after the image has loaded
   * @param callbackSubject reference to the callback subject
   */
  public void setCallbackSubject(PublishSubject<Void> callbackSubject) {
    this.callbackSubject = callbackSubject;
  }

  public void addSwapOverlay() {
    ColorDrawable swapColor = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.hop_sky));
    TextDrawable swapText = new TextDrawable(getResources(), getResources().getString(R.string.swap_photo));
    swapText.setFont(TimehopTypefaceManager.obtainTypeface(getContext(), Typeface.BOLD));
    swapText.setTextColor(ContextCompat.getColor(getContext(), R.color.hop_titanium));

    // 179 of 255 is about 70% opacity, the same value the fade in onBitmapLoaded starts from.
    swapColor.setAlpha(179);

    swapOverlay = new LayerDrawable(new Drawable[] { swapColor, swapText });
  }

  @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
    ViewUtils.setBackground(this, null);
    setImageBitmap(bitmap);

    if (swapOverlay != null) {
      // Animates the layered drawable's alpha from 179 down to 0, so the colour and the text fade
      // together.
      final ObjectAnimator animator = ObjectAnimator.ofInt(swapOverlay, "alpha", new int[] { 179, 0 });

      animator.setDuration(1000);
      animator.setStartDelay(1000);
      // The overlay is drawn by hand in onDraw, so the view must be invalidated on each frame to
      // show the fade.
      animator.addUpdateListener(animation -> postInvalidate());
      animator.addListener(new Animator.AnimatorListener() {
        @Override public void onAnimationStart(Animator animation) {}
        @Override public void onAnimationEnd(Animator animation) {
          // Dropping the overlay stops onDraw painting a fully transparent layer.
          swapOverlay = null;
          animator.removeAllListeners();
        }
        @Override public void onAnimationCancel(Animator animation) {
          swapOverlay = null;
          animator.removeAllListeners();
        }
        @Override public void onAnimationRepeat(Animator animation) {}
      });

      animator.start();
    }

    if (callbackSubject != null) {
      callbackSubject.onNext(null);
    }
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (swapOverlay != null) {
      // Bounds are set on every draw so the overlay covers the current canvas even after a size
      // change.
      swapOverlay.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      swapOverlay.draw(canvas);
    }
  }
}
