/*
 * Shows a square collage: a GridLayout of CollageImage cells, an ImageView on top that carries a
 * tinted border drawable and an optional frame bitmap, and a year banner above both.
 * setCollageLayout resizes the list of reusable cells to match a layout spec. New cells get a
 * white add-photo background, and the cells are then laid out in the grid. Taps on cells and
 * image-load events go out through two PublishSubjects. The selected cell gets a rectangle drawn
 * in dispatchDraw. Image borders cycle through four styles whose colour can also tint the frame
 * border. As a Picasso Target, the view puts loaded bitmaps onto the frame ImageView.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.timehop.R;
import com.timehop.databinding.MergeYearBannerBinding;
import com.timehop.utilities.ViewUtils;
import com.timehop.ui.TextDrawable;
import com.timehop.ui.databinding.DataBindingAdapters;
import com.timehop.ui.views.text.TimehopTypefaceManager;
import com.timehop.utilities.PaintUtils;

import java.util.ArrayList;

import org.joda.time.DateTime;

import rx.subjects.PublishSubject;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class StoryFrameView extends SquareFrameLayout implements Target {
  private final PublishSubject<CollageImage> imageTappedSubject = PublishSubject.create();
  /**
   * Emits null once after each layout change, and is handed to every new cell through
   * setCallbackSubject.
   */
  private final PublishSubject<Void> imageLoadedSubject = PublishSubject.create();
  /**
   * Cells are kept across layout changes and only trimmed from or appended to the end.
   */
  private final ArrayList<CollageImage> imageViews = new ArrayList<>(9);

  protected ImageView frame;

  private MergeYearBannerBinding bannerBinding;
  private Drawable borderDrawable;
  /**
   * Index into the four border styles handled in setBorders: 0 transparent, 1 white, 2 black, 3
   * frame colour.
   */
  private int borderStyle = 0;
  private GridLayout imageLayout;
  /**
   * When this is transparent, setBorders tints the frame border with the image border colour as
   * well.
   */
  private int frameColor;
  private final Paint paint;
  private CollageImage selectedImage;
  private final Rect rect;
  private final int inset;

  public StoryFrameView(Context context) {
    this(context, null);
  }

  public StoryFrameView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StoryFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    imageLayout = new GridLayout(context);
    imageLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    imageLayout.setColumnCount(1);
    imageLayout.setRowCount(1);

    addView(imageLayout);

    // Wrapping lets DrawableCompat.setTint tint the border on all API levels.
    borderDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.bg_border));
    frame = new ImageView(getContext());
    ViewUtils.setBackground(frame, borderDrawable);
    // Copies the grid's MATCH_PARENT params so the frame overlays the whole square; it is added
    // after the grid, so it draws on top.
    frame.setLayoutParams(new FrameLayout.LayoutParams(imageLayout.getLayoutParams()));
    addView(frame);
    // Clears the ViewGroup flag that would otherwise skip this view's own drawing.
    setWillNotDraw(false);

    bannerBinding = MergeYearBannerBinding.inflate(LayoutInflater.from(context), this, true);
    paint = PaintUtils.createBorderPaint(getResources().getDimensionPixelSize(R.dimen.padding_micro),
        ContextCompat.getColor(getContext(), R.color.hop_sky));

    rect = new Rect();
    inset = getResources().getDimensionPixelSize(R.dimen.padding_nano);
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    if (selectedImage != null) {
      // The rectangle is built in the cell's own coordinates and then moved to the cell's
      // position; a 300 px cell at (300,0) with inset 2 gives (300,0)-(596,296).
      selectedImage.getDrawingRect(rect);
      rect.inset(inset, inset);
      rect.offsetTo(selectedImage.getLeft(), selectedImage.getTop());
      canvas.drawRect(rect, paint);
    }
  }

  public void setSelectedImage(CollageImage child) {
    // The new child's area is invalidated, and the old selection's area so its highlight is
    // erased.
    CollageImage oldChild = selectedImage;
    selectedImage = child;
    if (oldChild != null) {
      // postInvalidate can be called from any thread.
      postInvalidate(oldChild.getLeft(), oldChild.getTop(), oldChild.getRight(), oldChild.getBottom());
    }
    if (child != null) {
      postInvalidate(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
    }
  }

  public void setCollageLayout(CollageLayoutSpec spec) {
    imageLayout.removeAllViews();

    // Positive means extra cells are dropped from the end, negative means new cells are created; 4
    // cells with a 2-image spec drops 2, with a 6-image spec adds 2.
    int childNum = imageViews.size() - spec.imageSpecs.size();
    if (childNum > 0) {
      // We need to remove some CollageImage views
      for (int i = 0; i < childNum; i ++)
        imageViews.remove(imageViews.size() - 1);
    } else if (childNum < 0) {
      // We need to add on more CollageImage views
      for (int i = childNum; i < 0; i ++) {
        final CollageImage view = new CollageImage(getContext(), null);
        ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
        TextDrawable td =
            new TextDrawable(getResources(), getResources().getString(R.string.add_photo));
        td.setFont(TimehopTypefaceManager.obtainTypeface(getContext(), Typeface.BOLD));
        td.setTextColor(ContextCompat.getColor(getContext(), R.color.hop_sky));

        view.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
          @Override
          public void onSingleTapConfirmed() {
            imageTappedSubject.onNext(view);
          }
        });
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{colorDrawable, td});
        ViewUtils.setBackground(view, layerDrawable);
        imageViews.add(view);
        view.setCallbackSubject(imageLoadedSubject);
      }
    }

    // The grid's dimensions are set before any cell with row or column params is added.
    imageLayout.setRowCount(spec.rowCount);
    imageLayout.setColumnCount(spec.columnCount);

    int i = 0;
    for (GridLayout.LayoutParams layoutParams : spec.imageSpecs) {
      CollageImage v = imageViews.get(i++);
      // Each cell gets its own copy of the spec's params, so the spec's objects are never attached
      // to a view.
      v.setLayoutParams(new GridLayout.LayoutParams(layoutParams));
      imageLayout.addView(v);
    }

    // The first image gets no tap listener
    imageViews.get(0).setSingleTapListener(null);

    setBorders();
    imageLoadedSubject.onNext(null);
  }

  /** Empties every cell, so each shows its add-photo background until an image loads into it. */
  public void resetImages() {
    for (CollageImage image : imageViews) {
      image.setImageUri(null);
      image.setImageDrawable(null);
    }
  }

  public CollageImage at(int index) {
    return imageViews.get(index);
  }

  public PublishSubject<CollageImage> getImageTappedSubject() {
    return imageTappedSubject;
  }

  public PublishSubject<Void> getImageLoadedSubject() {
    return imageLoadedSubject;
  }

  @SuppressWarnings("SimplifiableIfStatement")
  public boolean isValid() {
    for (CollageImage image : imageViews) {
      if (image.getDrawable() == null)
        return false;
    }
    return true;
  }

  public void addSwapOverlay() {
    // Targets the last cell in the list.
    imageViews.get(imageViews.size() - 1).addSwapOverlay();
  }

  public void setBorder(@ColorInt int color) {
    frameColor = color;
    // setBorders runs after the tint so that style 3 outlines pick up the new frame colour.
    DrawableCompat.setTint(borderDrawable, frameColor);
    frame.postInvalidate();
    setBorders();
  }

  public void clearFrame() {
    frame.setImageDrawable(null);
    borderStyle = 0;
    // Transparent, so the image border colour then also tints the frame border.
    setBorder(Color.TRANSPARENT);
  }

  public void toggleImageBorders() {
    // Cycles 0, 1, 2, 3 and back to 0.
    if (++ borderStyle > 3)
      borderStyle = 0;
    setBorders();
  }

  public void clearBorders() {
    borderStyle = 0;
    setBorders();
  }

  private void setBorders() {
    int borderColor;
    switch (borderStyle) {
      case 0: borderColor = Color.TRANSPARENT; break;
      case 1: borderColor = Color.WHITE; break;
      case 2: borderColor = Color.BLACK; break;
      case 3:
        // If the frame is transparent, this pass still draws transparent outlines, but the style
        // is reset so the next toggle lands on white.
        borderColor = frameColor;
        if (borderColor == Color.TRANSPARENT) {
          // Let's leave out transparent if the frame is transparent
          borderStyle = 0;
        }
        break;
      default: borderColor = Color.TRANSPARENT; break;
    }
    // Otherwise the border drawable keeps the tint from setBorder.
    if (frameColor == Color.TRANSPARENT) {
      DrawableCompat.setTint(borderDrawable, borderColor);
      frame.postInvalidate();
    }
    for (CollageImage view : imageViews) {
      // Every cell gets the same colour and width, whether or not it is currently in the grid.
      view.setOutline(borderColor, getResources().getDimensionPixelSize(R.dimen.padding_micro));
    }
  }

  public void setYearsText(DateTime contentAt) {
    DataBindingAdapters.yearsAgoText(bannerBinding.txtTitle, contentAt, false);
  }


  // Picasso target: sets the loaded bitmap on the frame ImageView
  @Override
  public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
    frame.setImageBitmap(bitmap);
  }

  @Override
  public void onBitmapFailed(Drawable errorDrawable) {
      // No-op
  }

  @Override
  public void onPrepareLoad(Drawable placeHolderDrawable) {
      // No-op
  }
}
