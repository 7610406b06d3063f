/*
 * Binds ThenAndNowShareLayout's views. inject first runs NormalShareLayout's injector for the
 * inherited fields, then finds the rotating container and the then and now panels by id in source
 * and assigns them. reset clears the inherited fields and then these three. If an id is missing,
 * findRequiredView fails and names the field.
 */
package com.timehop.ui.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.timehop.R;

public class ThenAndNowShareLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.timehop.ui.views.ThenAndNowShareLayout target, Object source) {
    NormalShareLayout$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.share_image_rotate_container, "field 'mRotateContainer'");
    target.mRotateContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.share_image_source_container, "field 'mThenContainer'");
    target.mThenContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.share_image_then_and_now_container, "field 'mNowContainer'");
    target.mNowContainer = (ViewGroup) view;
  }

  public static void reset(com.timehop.ui.views.ThenAndNowShareLayout target) {
    NormalShareLayout$$ViewInjector.reset(target);
    target.mRotateContainer = null;
    target.mThenContainer = null;
    target.mNowContainer = null;
  }
}
