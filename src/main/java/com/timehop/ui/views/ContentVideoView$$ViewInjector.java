package com.timehop.ui.views;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.timehop.R;

/**
 * The views come from the view_content_video layout inflated in the constructor. Each id is
 * required, so a layout missing one fails at inject instead of leaving a null field.
 */
public class ContentVideoView$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ContentVideoView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_preview_imageview, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.video_replay_button, "field 'replayButton'");
    target.replayButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.video_textureview, "field 'textureView'");
    target.textureView = (TextureView) view;
    view = finder.findRequiredView(source, R.id.video_volume_button, "field 'volumeButton'");
    // volumeButton is a plain View, so no cast is needed.
    target.volumeButton = view;
    view = finder.findRequiredView(source, R.id.progress_flux, "field 'fluxCapacitor'");
    target.fluxCapacitor = (ProgressBar) view;
  }

  /**
   * After reset, any use of these fields by ContentVideoView hits null.
   */
  public static void reset(ContentVideoView target) {
    target.imageView = null;
    target.replayButton = null;
    target.textureView = null;
    target.volumeButton = null;
    target.fluxCapacitor = null;
  }
}
