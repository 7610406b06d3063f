/*
 * Draws a face thumbnail as a rounded-corner image on a RadioButton. When checked, a tinted
 * overlay and a centered check icon are drawn on top. setFaceImage loads the thumbnail with
 * Picasso and scales it to a fixed square size taken from resources. onDraw clips to a rounded
 * rectangle inset by the padding and draws the bitmap; until the bitmap arrives, only the
 * RadioButton itself is drawn. The icon, size, radius and colors are loaded once in the
 * constructor.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.timehop.R;
import com.timehop.data.model.story.FaceImage;

public class SelfieThumbnail extends RadioButton {

  RectF bounds;
  Path clipPath;
  Bitmap thumbnail;
  Drawable checkIcon;

  int thumbnailSize;
  int cornerRadius;
  int checkedColor;

  FaceImage faceImage;
  /**
   * Kept in a field so the target stays referenced while Picasso loads, because Picasso holds
   * targets only weakly.
   */
  Target thumbnailTarget;

  public SelfieThumbnail(Context context, AttributeSet attrs) {
    super(context, attrs);
    bounds = new RectF();
    clipPath = new Path();

    initResources();
  }

  public void setFaceImage(FaceImage faceImage) {
    this.faceImage = faceImage;
    thumbnailTarget = new Target() {
      @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // A filter value of false scales without bilinear filtering. Every loaded bitmap becomes
        // thumbnailSize square regardless of its aspect ratio.
        thumbnail = Bitmap.createScaledBitmap(bitmap, thumbnailSize, thumbnailSize, false);
        invalidate();
      }

      // On failure any earlier thumbnail stays, and nothing is redrawn.
      @Override public void onBitmapFailed(Drawable errorDrawable) {
      }

      @Override public void onPrepareLoad(Drawable placeHolderDrawable) {
      }
    };

    Picasso.with(getContext()).load(faceImage.thumbnail().url()).into(thumbnailTarget);
  }

  public FaceImage getFaceImage() {
    return faceImage;
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (thumbnail != null) {
      // The bounds are computed only on the first draw that has a bitmap. Example: a 48x48 view
      // with padding 4 gives 4,4 to 44,44.
      if (bounds.isEmpty()) {
        // The left padding is used as the inset on all four sides.
        int padding = getPaddingLeft();
        bounds.set(padding, padding, getWidth() - padding, getHeight() - padding);
      }
      clipPath.reset();
      clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
      // save and restore keep the clip and the icon translation from affecting later drawing.
      canvas.save();
      canvas.clipPath(clipPath);
      // Drawn at 0,0 regardless of padding, and the clip trims it to the rounded bounds.
      canvas.drawBitmap(thumbnail, 0, 0, null);
      if (isChecked()) {
        canvas.drawColor(checkedColor);
        // Centers the icon. Example: a 48-wide view and a 24-wide icon give (48 - 24) / 2 = 12.
        canvas.translate((getWidth() - checkIcon.getIntrinsicWidth()) / 2,
            (getHeight() - checkIcon.getIntrinsicHeight()) / 2);
        checkIcon.draw(canvas);
      }
      canvas.restore();
    }
  }

  private void initResources() {
    checkIcon = AppCompatResources.getDrawable(getContext(), R.drawable.ic_check);
    // A drawable draws nothing with empty bounds, so they are set to its intrinsic size for the
    // translated draw in onDraw.
    checkIcon.setBounds(0, 0, checkIcon.getIntrinsicWidth(), checkIcon.getIntrinsicHeight());
    DrawableCompat.setTint(checkIcon, ContextCompat.getColor(getContext(), R.color.hop_sky));
    thumbnailSize = getResources().getDimensionPixelSize(R.dimen.selfie_then_now_thumbnail_size);
    cornerRadius = getResources().getDimensionPixelSize(R.dimen.thumbnail_radius);
    checkedColor = ContextCompat.getColor(getContext(), R.color.espresso_70_percent);
  }
}
