package com.timehop.databinding;

import com.timehop.media.holders.VideoHolder;

/** A video row's binding (no layout): the video's frame and surface, found again from the row's view. */
public class VideoRowBinding extends LookupBinding {
    public final VideoHolder video;

    public VideoRowBinding(VideoHolder video) {
        super(null, video.getView());
        this.video = video;
    }
}
