/*
 * Binds DayFooterView's six child views from a root source and wires the news container's click to
 * onNewsClicked; reset clears the same fields. Each lookup goes through findRequiredView, so the
 * layout must already be inflated and hold every id. When one is absent, the quoted description
 * names the field in the failure message.
 */
package com.timehop.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.timehop.R;

public class DayFooterView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DayFooterView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.footer_text, "field 'mQuipTextView'");
    target.mQuipTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.footer_day_news_container, "field 'mNewsContainer' and method 'onNewsClicked'");
    target.mNewsContainer = view;
    // Rapid repeated taps are collapsed into a single call of onNewsClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNewsClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.footer_day_news_imageview, "field 'mNewsImageView'");
    target.mNewsImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.footer_abe, "field 'mAbeImageView'");
    target.mAbeImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.header_year, "field 'mHeaderYearTextView'");
    target.mHeaderYearTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.header_dayofweek, "field 'mDayOfWeekTextView'");
    target.mDayOfWeekTextView = (TextView) view;
  }

  /**
   * Nulls every bound field so the view keeps no references to its children after unbinding.
   */
  public static void reset(DayFooterView target) {
    target.mQuipTextView = null;
    target.mNewsContainer = null;
    target.mNewsImageView = null;
    target.mAbeImageView = null;
    target.mHeaderYearTextView = null;
    target.mDayOfWeekTextView = null;
  }
}
