/*
 * Binds ShareLayout's source image. inject finds the share_source_image view in source and stores
 * it as a CropView, and reset clears that field. PolaroidShareLayout's injector calls both before
 * handling its own fields.
 */
package com.timehop.ui.views;

import android.view.View;

import butterknife.ButterKnife;

import com.timehop.R;

public class ShareLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.timehop.ui.views.ShareLayout target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.share_source_image, "field 'mSourceImageView'");
    target.mSourceImageView = (CropView) view;
  }

  public static void reset(com.timehop.ui.views.ShareLayout target) {
    target.mSourceImageView = null;
  }
}
