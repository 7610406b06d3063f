/*
 * Plays one Content item full screen. After injection it hides the status bar and makes a single
 * holder from videoAdapter at position 0. It then adds the holder's view to the content frame,
 * fits the video to its axis and binds the Content taken from the intent's "extra_data" extra.
 */
package com.timehop;

import android.os.Bundle;
import android.view.View;

import com.timehop.data.model.v2.Content;
import com.timehop.media.holders.VideoHolder;
import com.timehop.ui.activity.base.BaseContentActivity;
import com.timehop.ui.adapters.VideoAdapter;

public class VideoActivity extends BaseContentActivity {
    VideoAdapter videoAdapter;
    VideoHolder videoHolder;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(component == null) return;

        component.inject(this);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN);
        videoHolder = videoAdapter.createHolder(getContentFrame(), 0);
        getContentFrame().addView(videoHolder.getView());
        videoHolder.videoView.setFitAxis(true);

        Content media = getIntent().getParcelableExtra("extra_data");
        videoAdapter.bind(videoHolder, media, 0);
    }
}
