/*
 * The constant names become the "Type" strings sent by the video events.
 */
package com.timehop.mixpanel;

public enum VideoType {
    local_video,
    google_video,
    instagram_video
}
