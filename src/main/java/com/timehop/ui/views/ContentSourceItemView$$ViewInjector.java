/*
 * Binds the icon, name, status icon, status text and disclaimer views of a ContentSourceItemView
 * to its fields by id, and nulls them again in reset. Each lookup requires the id to exist in
 * source. The disclaimer is kept as a plain View, so any view type may carry that id, while the
 * other four are cast and must be ImageView or TextView.
 */
package com.timehop.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.timehop.R;

public class ContentSourceItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.timehop.ui.views.ContentSourceItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.connect_service_icon_imageview, "field 'mIconImageView'");
    target.mIconImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.connect_servicename_textview, "field 'mContentSourceNameTextView'");
    target.mContentSourceNameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.connect_status_icon_imageview, "field 'mConnectStatusIconImageView'");
    target.mConnectStatusIconImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.connect_status_textview, "field 'mConnectStatusTextView'");
    target.mConnectStatusTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.connect_disclaimer, "field 'mDisclaimerView'");
    target.mDisclaimerView = view;
  }

  /**
   * Undoes inject so the item no longer references its child views.
   */
  public static void reset(com.timehop.ui.views.ContentSourceItemView target) {
    target.mIconImageView = null;
    target.mContentSourceNameTextView = null;
    target.mConnectStatusIconImageView = null;
    target.mConnectStatusTextView = null;
    target.mDisclaimerView = null;
  }
}
