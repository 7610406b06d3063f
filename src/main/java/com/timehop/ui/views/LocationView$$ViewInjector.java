/*
 * Looks up LocationView's title, subtitle and thumbnail views by their location ids within source,
 * casts each one to the field's type and stores it; reset returns all three fields to null. Each
 * lookup passes a field description that findRequiredView uses when a view is absent.
 */
package com.timehop.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.timehop.R;

public class LocationView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LocationView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.location_title_textview, "field 'mTitleTextView'");
    target.mTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.location_subtitle_textview, "field 'mSubtitleTextView'");
    target.mSubtitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.location_thumbnail_imageview, "field 'mThumbnailImageView'");
    target.mThumbnailImageView = (ImageView) view;
  }

  public static void reset(LocationView target) {
    target.mTitleTextView = null;
    target.mSubtitleTextView = null;
    target.mThumbnailImageView = null;
  }
}
