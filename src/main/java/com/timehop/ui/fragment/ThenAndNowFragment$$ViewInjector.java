/*
 * Binds the fragment's CropView from the inflated layout by its id, and reset clears that field
 * again. findRequiredView fails when the id is absent and names the field in its message.
 */
package com.timehop.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.timehop.R;
import com.timehop.ui.views.CropView;

public class ThenAndNowFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.timehop.ui.fragment.ThenAndNowFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.then_and_now_imageview, "field 'mImageView'");
    target.mImageView = (CropView) view;
  }

  public static void reset(com.timehop.ui.fragment.ThenAndNowFragment target) {
    target.mImageView = null;
  }
}
