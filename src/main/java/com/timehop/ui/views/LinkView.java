/*
 * A card for a link: a title, an optional subtitle and a thumbnail loaded by Picasso, with the
 * whole view clickable. The constructor inflates and binds the children, then injects Picasso
 * unless running in the layout editor. bindView copies the model's values and starts the image
 * load.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.timehop.R;
import com.timehop.TimehopApplication;
import com.timehop.ui.viewmodel.LinkViewModel;

import javax.inject.Inject;

public class LinkView extends RelativeLayout {
  @Inject Picasso mPicasso;

  @InjectView(R.id.link_title_textview) TextView mTitleTextView;
  @InjectView(R.id.link_subtitle_textview) TextView mSubtitleTextView;
  @InjectView(R.id.link_thumbnail_imageview) ImageView mThumbnailImageView;

  public LinkView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.view_link, this, true);
    ButterKnife.inject(this);
    // In the layout editor mPicasso stays null, so bindView needs a real runtime to load images.
    if (!isInEditMode()) {
      TimehopApplication.get(context).inject(this);
    }
  }

  public void bindView(LinkViewModel vm) {
    if (vm != null) {
      mTitleTextView.setText(vm.getTitleText());
      mSubtitleTextView.setText(vm.getSubtitleText());
      mSubtitleTextView.setVisibility(vm.getSubtitleVisibility());
      setOnClickListener(vm.getLinkClickListener());
      // The image is resized to a link_image_size square and center-cropped, and ic_link shows
      // while it loads.
      mPicasso.load(vm.getImageUrl())
          .resizeDimen(R.dimen.link_image_size, R.dimen.link_image_size)
          .centerCrop()
          .placeholder(R.drawable.ic_link)
          .into(mThumbnailImageView);
    }
  }
}
