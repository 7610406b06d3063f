/*
 * Plain data holder for a story frame option, plus a Response wrapper listing frames; the
 * no-argument constructors give an unselected frame with an empty variations list and an empty
 * frame list.
 */
package com.timehop.data.model.assets;

import java.util.ArrayList;
import java.util.List;

public class StoryFrame {
    
    public static final String FRAME_NONE = "none";

    public final boolean preselected;
    public final List<String> variations;
    public final String mixpanelLabel = null;
    public final String thumbnail = null;
    public final String borderColor = null;

    public StoryFrame() {
        this.preselected = false;
        this.variations = new ArrayList<>();
    }

    public static final class Response {
        public final List<StoryFrame> storyFrames;
        public Response() {
            storyFrames = new ArrayList<>();
        }
    }
}
