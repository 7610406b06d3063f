/*
 * Binds the share screen's views to the activity's fields by resource id, hooks the more button up
 * to onMoreClicked, and nulls those field references again in reset.
 */
package com.timehop;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.timehop.ui.views.CameraControlsView;
import com.timehop.ui.views.RadioImageViewGroup;

public class ShareImageActivity$$ViewInjector {
  /**
   * Each findRequiredView call carries a description naming the field or method it serves, used in
   * the error raised when the id is missing from source. The cast that follows fixes the view's
   * type, so a layout whose view has another class fails here.
   */
  public static void inject(ButterKnife.Finder finder, final com.timehop.ShareImageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.share_image_dest_image, "field 'mDestImage'");
    target.mDestImage = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.share_image_camera_controls, "field 'mCameraControls'");
    target.mCameraControls = (CameraControlsView) view;
    view = finder.findRequiredView(source, R.id.share_image_share_layout_container, "field 'mShareLayoutContainer'");
    target.mShareLayoutContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.share_image_toolbar_container, "field 'mToolbarContainer'");
    target.mToolbarContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.share_image_layout_radiogroup, "field 'mLayoutRadioGroup'");
    target.mLayoutRadioGroup = (RadioImageViewGroup) view;
    view = finder.findRequiredView(source, R.id.share_layout_more_button, "method 'onMoreClicked'");
    // The debouncing listener ignores a repeat click that lands before its pending reset runs, so
    // a quick double tap opens the survey once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMoreClicked();
        }
      });
  }

  /**
   * Only the six view fields are cleared; the click listener stays on the more button.
   */
  public static void reset(com.timehop.ShareImageActivity target) {
    target.mToolbar = null;
    target.mDestImage = null;
    target.mCameraControls = null;
    target.mShareLayoutContainer = null;
    target.mToolbarContainer = null;
    target.mLayoutRadioGroup = null;
  }
}
