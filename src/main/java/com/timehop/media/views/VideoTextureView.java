package com.timehop.media.views;

import android.content.Context;
import android.graphics.Matrix;
import android.view.TextureView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * The surface a video plays on, kept at the video's aspect: with the fit axis on, the whole video
 * fits inside the view (bars on the other axis); else it fills the view and the rest is cropped.
 */
public class VideoTextureView extends TextureView implements Player.Listener {
  private boolean fitAxis;
  private int videoWidth;
  private int videoHeight;

  public VideoTextureView(Context context) {
    super(context);
  }

  public void setFitAxis(boolean fitAxis) {
    this.fitAxis = fitAxis;
    applyTransform();
  }

  @Override public void onVideoSizeChanged(VideoSize videoSize) {
    videoWidth = videoSize.width;
    videoHeight = videoSize.height;
    applyTransform();
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    applyTransform();
  }

  /** The surface is stretched over the view; this scales it back to the video's aspect, centred. */
  private void applyTransform() {
    if (videoWidth == 0 || videoHeight == 0 || getWidth() == 0 || getHeight() == 0) return;
    float scaleX = getWidth() / (float) videoWidth;
    float scaleY = getHeight() / (float) videoHeight;
    float scale = fitAxis ? Math.min(scaleX, scaleY) : Math.max(scaleX, scaleY);
    Matrix matrix = new Matrix();
    matrix.setScale(videoWidth * scale / getWidth(), videoHeight * scale / getHeight(),
        getWidth() / 2f, getHeight() / 2f);
    setTransform(matrix);
  }
}
