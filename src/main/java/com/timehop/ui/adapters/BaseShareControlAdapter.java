/*
 * Builds a grid of square, bordered icon buttons and leaves binding them to subclasses; this base
 * only creates the cells and stores the selected index and story frame. Each ViewHolder also acts
 * as a Picasso Target. A loaded bitmap becomes its image, and when the holder is flagged as having
 * a variation, an animated rotate icon is layered over that image. animate() then starts that
 * icon.
 */
package com.timehop.ui.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.graphics.drawable.AnimatedVectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.timehop.R;
import com.timehop.utilities.ViewUtils;
import com.timehop.ui.views.SquareImageView;
import com.timehop.ui.views.StoryFrameView;

public abstract class BaseShareControlAdapter
    extends RecyclerView.Adapter<BaseShareControlAdapter.ViewHolder> {
  protected StoryFrameView frame;
  protected int selectedIndex;
  protected int iconPadding;

  /**
   * iconPadding is the inset given to the bitmap layer under the variation overlay. Stable ids are
   * declared, so RecyclerView matches rows by the getItemId values that subclasses return.
   */
  public BaseShareControlAdapter(int iconPadding) {
    this.iconPadding = iconPadding;
    selectedIndex = 0;
    this.setHasStableIds(true);
  }

  public void setFrame(StoryFrameView frame) {
    this.frame = frame;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every cell is square, sized from story_frame_button in both directions, with padding_small
    // inside the rounded border background.
    SquareImageView imageView = new SquareImageView(parent.getContext());
    ViewUtils.setBackground(imageView,
        ContextCompat.getDrawable(parent.getContext(), R.drawable.bg_border_rounded));
    int size = parent.getResources().getDimensionPixelSize(R.dimen.story_frame_button);
    int padding = parent.getResources().getDimensionPixelSize(R.dimen.padding_small);
    imageView.setPadding(padding, padding, padding, padding);
    GridLayoutManager.LayoutParams layoutParams = new GridLayoutManager.LayoutParams(size, size);
    imageView.setLayoutParams(layoutParams);
    return new ViewHolder(imageView);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {

  }

  /**
   * Only stores the index; no row is notified or redrawn here.
   */
  public void setSelectedIndex(int selectedIndex) {
    this.selectedIndex = selectedIndex;
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  public class ViewHolder extends RecyclerView.ViewHolder implements Target {
    public SquareImageView imageView;
    private Drawable imageDrawable;
    private AnimatedVectorDrawableCompat drawableCompat;
    private boolean hasVariation;

    public ViewHolder(SquareImageView imageView) {
      super(imageView);
      this.imageView = imageView;
      this.hasVariation = false;
    }

    /**
     * Does nothing unless the latest overlay rebuild produced a layered image, because
     * drawableCompat is nulled whenever the plain image is shown.
     */
    public void animate() {
      if (drawableCompat != null) {
        drawableCompat.start();
      }
    }

    /**
     * Both this and setImageDrawable rebuild the overlay, so the flag and the image can arrive in
     * either order with the same final result.
     */
    public void setHasVariation(boolean hasVariation) {
      this.hasVariation = hasVariation;
      setOverlay(this.hasVariation);
    }

    public void setImageDrawable(Drawable drawable) {
      this.imageDrawable = drawable;
      setOverlay(this.hasVariation);
    }

    @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
      this.setImageDrawable(new BitmapDrawable(this.imageView.getResources(), bitmap));
    }

    /**
     * A failed load or a load start leaves the drawable already on the view untouched.
     */
    @Override public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    /**
     * Uses the layered image only when the animated icon could be created and an image has
     * arrived. Layer 0, the image, is inset by iconPadding on every side while the icon fills the
     * whole bounds. Otherwise it shows the plain image, which may be null.
     */
    private void setOverlay(boolean hasVariation) {
      boolean setDefaultImage = true;

      if (hasVariation) {
        drawableCompat = AnimatedVectorDrawableCompat.create(imageView.getContext(),
            R.drawable.ic_cycle_rotate);
        if (drawableCompat != null && imageDrawable != null) {
          LayerDrawable layerList = new LayerDrawable(new Drawable[] {imageDrawable, drawableCompat});
          layerList.setLayerInset(0, iconPadding, iconPadding, iconPadding, iconPadding);
          imageView.setImageDrawable(layerList);
          setDefaultImage = false;
        }
      }

      if (setDefaultImage) {
        drawableCompat = null;
        imageView.setImageDrawable(imageDrawable);
      }
    }
  }
}
