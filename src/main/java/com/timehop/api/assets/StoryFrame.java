/*
 * Holds one story frame's thumbnail, label, variation list and two flags. The no-argument
 * constructor leaves the strings null, both flags false and variations an empty list, and Response
 * wraps a list of frames.
 */
package com.timehop.api.assets;

import java.util.ArrayList;

public class StoryFrame {
    public final String mixpanelLabel;
    public final String thumbnail;
    public final ArrayList<String> variations;
    public final boolean preselected;
    public final boolean trackUserEvents;

    public StoryFrame() {
        mixpanelLabel = null;
        thumbnail = null;
        preselected = false;
        trackUserEvents = false;
        variations = new ArrayList<>();
    }

    public static final class Response {
        public final ArrayList<StoryFrame> storyFrames = new ArrayList<>();
    }
}
