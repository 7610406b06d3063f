/*
 * Delegate for a detail-list row that plays a video. The row's view comes from
 * VideoAdapter.createHolder, and bind passes the VideoHolder held by the row's VideoRowBinding to
 * VideoAdapter.bind with index 0, so the memory's first video plays whatever the row's position.
 */
package com.timehop.ui.adapters.delegates;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.timehop.data.model.v2.Content;
import com.timehop.databinding.VideoRowBinding;
import com.timehop.media.holders.VideoHolder;
import com.timehop.ui.adapters.ContentAdapter;
import com.timehop.ui.adapters.VideoAdapter;

/** A memory's video row, as wide as it is tall: plays the memory's first video. */
public class ContentVideoDelegate implements AdapterDelegate<ContentAdapter.Item> {
  private final VideoAdapter videoAdapter;

  public ContentVideoDelegate(VideoAdapter videoAdapter) {
    this.videoAdapter = videoAdapter;
  }

  @Override public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
    VideoHolder video = videoAdapter.createHolder(parent, 0);
    video.getView().setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth()));
    new VideoRowBinding(video);
    return new RecyclerView.ViewHolder(video.getView()) {};
  }

  @Override public void bind(ViewDataBinding binding, Content content, int position) {
    videoAdapter.bind(((VideoRowBinding) binding).video, content, 0);
  }
}
