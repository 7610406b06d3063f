/*
 * Holds an uploaded local photo's conversation id, its short URL (returned as the preview URL) and
 * its src (returned as the photo URL).
 */
package com.timehop.data.model;

public class UploadedLocalPhoto {

    private String conversation_id;
    private String short_url;
    private String src;

    public String getConversationId() {
        return conversation_id;
    }

    public String getPreviewUrl() {
        return short_url;
    }

    public String getPhotoUrl() {
        return src;
    }
}
