/*
 * Binds the five ImageView buttons of a CameraControlsView to its fields by id, and clears them
 * again. inject must run after the view's layout is inflated, because each lookup searches the
 * source for an existing child. reset sets every field back to null so the view no longer holds
 * its children.
 */
package com.timehop.ui.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.timehop.R;

public class CameraControlsView$$ViewInjector {
  /**
   * Each lookup fails with an error naming the field when the id is absent from source, so a
   * layout missing any of the five buttons stops binding at that button.
   */
  public static void inject(ButterKnife.Finder finder, final com.timehop.ui.views.CameraControlsView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.camera_controls_flash_button, "field 'mFlashButton'");
    target.mFlashButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.camera_controls_gallery_button, "field 'mGalleryButton'");
    target.mGalleryButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.camera_controls_capture_button, "field 'mCaptureButton'");
    target.mCaptureButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.camera_controls_direction_button, "field 'mDirectionButton'");
    target.mDirectionButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.camera_controls_orientation_button, "field 'mOrientationButton'");
    target.mOrientationButton = (ImageView) view;
  }

  public static void reset(com.timehop.ui.views.CameraControlsView target) {
    target.mFlashButton = null;
    target.mGalleryButton = null;
    target.mCaptureButton = null;
    target.mDirectionButton = null;
    target.mOrientationButton = null;
  }
}
