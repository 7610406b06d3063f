/*
 * A horizontal bar of five camera buttons that inflates its own layout into itself and exposes
 * each button through a getter. Click handling is left to whoever holds the view. The buttons are
 * bound by ButterKnife after inflation.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.timehop.R;

public class CameraControlsView extends LinearLayout {

  @InjectView(R.id.camera_controls_flash_button) ImageView mFlashButton;
  @InjectView(R.id.camera_controls_gallery_button) ImageView mGalleryButton;
  @InjectView(R.id.camera_controls_capture_button) ImageView mCaptureButton;
  @SuppressWarnings("UnusedDeclaration")
  @InjectView(R.id.camera_controls_direction_button) ImageView mDirectionButton;
  @InjectView(R.id.camera_controls_orientation_button) ImageView mOrientationButton;

  public CameraControlsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    // attachToRoot is true, so the layout's children become children of this LinearLayout;
    // ButterKnife.inject below searches those children, so it must follow this line.
    LayoutInflater.from(context).inflate(R.layout.view_camera_controls, this, true);
    ButterKnife.inject(this);

    // A clickable view consumes the touches it receives, so taps on empty space in the bar do not
    // pass to views behind it.
    setClickable(true);
  }

  public ImageView getFlashButton() {
    return mFlashButton;
  }

  public ImageView getGalleryButton() {
    return mGalleryButton;
  }

  public ImageView getCaptureButton() {
    return mCaptureButton;
  }

  public ImageView getDirectionButton() {
    return mDirectionButton;
  }

  public ImageView getOrientationButton() {
    return mOrientationButton;
  }
}
