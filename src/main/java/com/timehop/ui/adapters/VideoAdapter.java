package com.timehop.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.timehop.data.model.v2.Content;
import com.timehop.media.holders.VideoHolder;
import com.timehop.media.views.VideoTextureView;

import java.util.List;

import javax.inject.Inject;

/**
 * Makes the views of a content's videos and plays them: bind starts the video at the given
 * position of the content's list, and the player is released when the screen showing it ends.
 */
public class VideoAdapter {
  @Inject public VideoAdapter() {
  }

  public VideoHolder createHolder(ViewGroup parent, int position) {
    FrameLayout frame = new FrameLayout(parent.getContext());
    frame.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    frame.setBackgroundColor(Color.BLACK);
    VideoTextureView videoView = new VideoTextureView(parent.getContext());
    frame.addView(videoView, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return new VideoHolder(frame, videoView);
  }

  /** A content without a video at that position leaves the holder's frame empty. */
  public void bind(VideoHolder holder, Content content, int position) {
    if (holder.player != null) {
      holder.player.release();
      holder.player = null;
    }
    List<com.timehop.data.model.v2.Video> videos = content != null ? content.videos() : null;
    if (videos == null || videos.size() <= position) return;

    Context context = holder.getView().getContext();
    ExoPlayer player = new ExoPlayer.Builder(context).build();
    player.setVideoTextureView(holder.videoView);
    player.addListener(holder.videoView);
    player.setMediaItem(MediaItem.fromUri(videos.get(position).url()));
    player.setPlayWhenReady(true);
    player.prepare();
    holder.player = player;

    ((LifecycleOwner) context).getLifecycle().addObserver(new DefaultLifecycleObserver() {
      @Override public void onDestroy(@NonNull LifecycleOwner owner) {
        player.release();
      }
    });
  }
}
