/*
 * A vertical grid of photos, three per row, loaded by Picasso, with click callbacks that report
 * each photo's index. Both constructors run init, which injects Picasso outside the layout editor
 * and sets spacing dividers. setImageUrls rebuilds the grid from scratch on each call: it drops
 * the old rows, cancels loads tagged with this view, creates rows on demand through createRow, and
 * binds one image to each cell.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.timehop.R;
import com.timehop.TimehopApplication;
import com.timehop.data.model.v2.Image;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PhotoAlbumLinearLayout extends LinearLayout {
  @Inject Picasso mPicasso;

  public PhotoAlbumLinearLayout(Context context) {
    super(context);
    init();
  }

  public PhotoAlbumLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    if (!isInEditMode()) {
      TimehopApplication.get(getContext()).inject(this);
    }
    setOrientation(VERTICAL);
    setDividerDrawable(getResources().getDrawable(R.drawable.divider_transparent_micro));
    setShowDividers(SHOW_DIVIDER_MIDDLE);
  }

  public void setImageUrls(
      List<Image> images,
      final OnItemClickListener onClickListener
  ) {
    removeAllViews();
    if (images == null) {
      images = new ArrayList<>();
    }
    // Cancelling by this tag keeps earlier loads from landing in the discarded image views.
    mPicasso.cancelTag(this);
    ArrayList<ImageView> imageViews = new ArrayList<>();
    for (int i = 0; i < images.size(); i++) {
      final int position = i;
      // Add a new row of three image views once the existing ones are used up
      if (imageViews.size() <= position) {
        LinearLayout row = createRow(imageViews);
        addView(row);
      }
      final ImageView imageView = imageViews.get(position);

      mPicasso.load(images.get(position).url())
          .config(Bitmap.Config.RGB_565)
          .fit()
          .centerCrop()
          .tag(this)
          .placeholder(R.color.hop_quartz)
          .error(R.drawable.ic_broken_photo)
          .into(imageView);

      imageView.setVisibility(VISIBLE);
      // position is a final copy of i, so each listener reports its own index; with a null
      // listener, clicks do nothing.
      imageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (onClickListener != null) {
            onClickListener.onItemClicked(imageView, position);
          }
        }
      });
    }
  }

  private LinearLayout createRow(List<ImageView> imageViews) {
    LinearLayout row = new LinearLayout(getContext());
    row.setOrientation(HORIZONTAL);
    row.setDividerDrawable(
        getResources().getDrawable(R.drawable.divider_transparent_micro));
    row.setShowDividers(SHOW_DIVIDER_MIDDLE);
    for (int i = 0; i < 3; i++) {
      ImageView imageView = new SquareImageView(getContext(), null);
      // Zero width with weight 1 splits the row evenly among the three cells.
      imageView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      imageView.setVisibility(INVISIBLE);
      row.addView(imageView);
      imageViews.add(imageView);
    }
    return row;
  }

  public interface OnItemClickListener {

    void onItemClicked(ImageView imageView, int position);

  }
}
