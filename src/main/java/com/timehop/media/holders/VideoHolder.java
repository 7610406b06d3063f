package com.timehop.media.holders;

import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.timehop.media.views.VideoTextureView;

/** One video's view: its surface in a frame, and the player that plays on it once bound. */
public class VideoHolder {
  public final VideoTextureView videoView;
  private final View view;
  public ExoPlayer player;

  public VideoHolder(View view, VideoTextureView videoView) {
    this.view = view;
    this.videoView = videoView;
  }

  public View getView() {
    return view;
  }
}
