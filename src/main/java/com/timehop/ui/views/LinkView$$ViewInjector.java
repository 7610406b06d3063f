/*
 * Assigns LinkView's title, subtitle and thumbnail views by looking each one up by id in source
 * and casting it to the field's type. findRequiredView receives a field description for its
 * failure message. reset nulls all three fields.
 */
package com.timehop.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.timehop.R;

public class LinkView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LinkView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.link_title_textview, "field 'mTitleTextView'");
    target.mTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.link_subtitle_textview, "field 'mSubtitleTextView'");
    target.mSubtitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.link_thumbnail_imageview, "field 'mThumbnailImageView'");
    target.mThumbnailImageView = (ImageView) view;
  }

  public static void reset(LinkView target) {
    target.mTitleTextView = null;
    target.mSubtitleTextView = null;
    target.mThumbnailImageView = null;
  }
}
