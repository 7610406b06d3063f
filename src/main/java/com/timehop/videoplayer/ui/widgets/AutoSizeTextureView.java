/*
 * Sizes a TextureView to fit video frames inside a target area, then scales and shifts it against
 * its parent. onMeasure first records the exactly measured content area in targetRect.
 * onVideoSizeChanged maps the video size into that area, keeping the aspect ratio, and requests a
 * new layout. The next onMeasure reports the mapped size, and onLayout computes a base scale and
 * vertical offset from the parent and applies them unless transformation is ignored. The
 * VisualComponent getters expose these base values so other code can apply its own transforms.
 */
package com.timehop.videoplayer.ui.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import com.google.android.exoplayer2.video.VideoListener;
import com.timehop.ui.widgets.VisualComponent;

import d.h.b.a.W.o;

public class AutoSizeTextureView extends TextureView implements VideoListener, VisualComponent {
  public final Matrix matrix = new Matrix();
  /**
   * Grows only while no video size is known, taking the largest exact content size seen; its left
   * and top stay at zero.
   */
  public final RectF targetRect = new RectF();
  public final RectF videoRect = new RectF();

  /**
   * When true, onLayout still computes the base scale and offset but leaves the view's scale and
   * translation untouched.
   */
  public boolean ignoreTransformation = false;
  public SizeChangeListener sizeChangeListener;
  public float baseScale;
  public float baseTranslationY;

  public AutoSizeTextureView(Context context) {
    super(context);
  }

  public AutoSizeTextureView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AutoSizeTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onSurfaceSizeChanged(int videoWidth, int videoHeight) {
    o.a(this, videoWidth, videoHeight);
  }

  /**
   * Example: a 1920x1080 video and a 1080x1920 target scale by 0.5625 on both axes, aligned to the
   * top-left, so videoRect becomes 1080x607.5 and the listener receives 1080x608.
   */
  @Override
  public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    // Create a rectangle which represents the video bounds based on the video dimensions.
    videoRect.set(0, 0, width, height);

    // Map the video bounds onto the target bounds with its original size set to (0,0).
    matrix.setRectToRect(videoRect, targetRect, Matrix.ScaleToFit.START);

    // This mapping has now changed the videoRect to the correct on screen bounds.
    matrix.mapRect(videoRect);

    if (sizeChangeListener != null) {
      sizeChangeListener.onSizeChanged(Math.round(videoRect.width()), Math.round(videoRect.height()));
    }

    // Posted so that layout is requested from the message queue instead of inside the player
    // callback; the next onMeasure then uses the new videoRect.
    post(this::requestLayout);
  }

  @Override
  public void onRenderedFirstFrame() {
    if (videoRect.width() <= 0 || videoRect.height() <= 0) {
      return; // if width or height is 0, onVideoSizeChanged() hasn't been called yet
    }

    // If the first frame arrives before the view has taken on the mapped size, layout is requested
    // again.
    if (videoRect.width() != getWidth() || videoRect.height() != getHeight()) {
      post(this::requestLayout);
    }
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    if (!(getParent() instanceof View)) {
      return;
    }

    final View container = (View) getParent();

    if (container.getWidth() <= 0 || container.getHeight() <= 0) {
      return; // if width or height is 0, container hasn't been measured yet
    }

    if (videoRect.width() <= 0 || videoRect.height() <= 0) {
      return; // if width or height is 0, there's nothing to region to match to
    }

    // Offset that centres the view vertically in the container: a container 1920 high, a view 608
    // high and top 0 give 656.
    baseTranslationY = (container.getHeight() - getHeight()) / 2f - getTop();

    final float baseScale = container.getWidth() / videoRect.width();

    if (baseScale != 0) {
      this.baseScale = baseScale;
    }

    if (!ignoreTransformation) {
      setScaleX(this.baseScale);
      setScaleY(this.baseScale);
      setTranslationY(baseTranslationY);
    }
  }

  @SuppressWarnings("SuspiciousNameCombination")
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Once a video size is known, the spec is ignored and the view takes exactly the mapped video
    // size plus padding.
    if (videoRect.width() > 0 && videoRect.height() > 0) {
      setMeasuredDimension(
          Math.round(videoRect.width()) + getPaddingLeft() + getPaddingRight(),
          Math.round(videoRect.height()) + getPaddingTop() + getPaddingBottom());
    } else {
      setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                           getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));

      // Only exact specs widen targetRect, and it never shrinks, so a later smaller measure does
      // not reduce the area videos are fitted into.
      if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
        if (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() > targetRect.right) {
          targetRect.right = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        }
      }

      if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
        if (getMeasuredHeight() - getPaddingTop() - getPaddingBottom() > targetRect.bottom) {
          targetRect.bottom = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        }
      }
    }
  }

  @Override
  public float getBaseScale() {
    return baseScale;
  }

  @Override
  public float getBaseTranslationY() {
    return baseTranslationY;
  }

  @Override
  public void setIgnoreTransformation(boolean ignoreTransformation) {
    this.ignoreTransformation = ignoreTransformation;
  }

  @Override
  public void setSizeChangeListener(SizeChangeListener sizeChangeListener) {
    this.sizeChangeListener = sizeChangeListener;
  }
}
