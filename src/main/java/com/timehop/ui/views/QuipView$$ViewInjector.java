/*
 * Finds QuipView's quip text view and image view by id in source and assigns them to target. reset
 * sets both fields back to null. If an id is missing, findRequiredView fails and names the field.
 */
package com.timehop.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.timehop.R;

public class QuipView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.timehop.ui.views.QuipView target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.footer_text, "field 'mQuipTextView'");
    target.mQuipTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.footer_abe, "field 'mAbeImageView'");
    target.mAbeImageView = (ImageView) view;
  }

  public static void reset(com.timehop.ui.views.QuipView target) {
    target.mQuipTextView = null;
    target.mAbeImageView = null;
  }
}
