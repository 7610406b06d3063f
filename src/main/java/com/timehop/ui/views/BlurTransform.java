package com.timehop.ui.views;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Blurs an image by the radius (in pixels): scaled down by it with filtering, then back up to its
 * size, so each pixel blends its neighbourhood.
 */
public class BlurTransform implements Transformation {
  private final int radius;

  public BlurTransform(Context context, int radius) {
    this.radius = Math.max(1, radius);
  }

  @Override public Bitmap transform(Bitmap source) {
    Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / radius),
        Math.max(1, source.getHeight() / radius), true);
    Bitmap blurred = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    if (small != blurred) {
      small.recycle();
    }
    if (source != blurred) {
      source.recycle();
    }
    return blurred;
  }

  @Override public String key() {
    return "blur" + radius;
  }
}
