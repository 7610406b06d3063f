/*
 * Binds an EightyEightShareLayout's views. It first runs ShareLayout's binder on the same source
 * so the inherited fields are filled, then looks up the timestamp text view. reset mirrors that
 * order, clearing the inherited fields before the timestamp field.
 */
package com.timehop.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.timehop.R;

public class EightyEightShareLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.timehop.ui.views.EightyEightShareLayout target, Object source) {
    com.timehop.ui.views.ShareLayout$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.eightyeight_timestamp_textview, "field 'mTimestampTextView'");
    target.mTimestampTextView = (TextView) view;
  }

  public static void reset(com.timehop.ui.views.EightyEightShareLayout target) {
    com.timehop.ui.views.ShareLayout$$ViewInjector.reset(target);
    target.mTimestampTextView = null;
  }
}
