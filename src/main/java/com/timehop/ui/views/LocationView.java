/*
 * A centered vertical card for a place: a title, an optional subtitle and a Picasso thumbnail,
 * with a click listener from the model set on the whole view. Construction sets orientation and
 * gravity, inflates the layout, binds the children, then injects Picasso outside the layout
 * editor. bindView depends on that injection, because it loads the image through mPicasso.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.timehop.R;
import com.timehop.TimehopApplication;
import com.timehop.ui.viewmodel.LocationViewModel;

import javax.inject.Inject;

public class LocationView extends LinearLayout {
  @Inject Picasso mPicasso;

  @InjectView(R.id.location_title_textview) TextView mTitleTextView;
  @InjectView(R.id.location_subtitle_textview) TextView mSubtitleTextView;
  @InjectView(R.id.location_thumbnail_imageview) ImageView mThumbnailImageView;

  public LocationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(LinearLayout.VERTICAL);
    setGravity(Gravity.CENTER);
    LayoutInflater.from(context).inflate(R.layout.view_location, this, true);
    ButterKnife.inject(this);
    if (!isInEditMode()) {
      TimehopApplication.get(context).inject(this);
    }
  }

  public void bindView(LocationViewModel vm) {
    // A null model leaves the earlier content in place.
    if (vm != null) {
      mTitleTextView.setText(vm.getTitleText());
      mSubtitleTextView.setText(vm.getSubtitleText());
      mSubtitleTextView.setVisibility(vm.getSubtitleVisibility());
      setOnClickListener(vm.getOnClickListener());
      // Uses the same link image size and ic_link placeholder as LinkView, so both thumbnails
      // match.
      mPicasso.load(vm.getImageUrl())
          .resizeDimen(R.dimen.link_image_size, R.dimen.link_image_size)
          .centerCrop()
          .placeholder(R.drawable.ic_link)
          .into(mThumbnailImageView);
    }
  }

}
