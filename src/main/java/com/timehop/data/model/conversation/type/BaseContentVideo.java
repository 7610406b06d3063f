/*
 * Adds playback state to photo content, namely a seek position and a finished flag, and requires
 * subclasses to supply a video Uri, a MIME type and a preview Uri.
 */
package com.timehop.data.model.conversation.type;

import android.net.Uri;

public abstract class BaseContentVideo extends BaseContentPhoto {

    /**
     * Starts at 1, not 0.
     */
    private int mSeekPosition = 1;
    private boolean mHasPlayed;

    public int getSeekPosition() {
        return mSeekPosition;
    }

    public void setSeekPosition(int seekPosition) {
        mSeekPosition = seekPosition;
    }

    public boolean hasCompletedPlaying() {
        return mHasPlayed;
    }

    public void setHasCompleted(boolean hasPlayed) {
        mHasPlayed = hasPlayed;
    }

    public abstract Uri getVideoUri();

    public abstract String getMimeType();

    /**
     * Redeclared abstract, so each video subclass must build its own preview Uri instead of
     * inheriting the parse of src.
     */
    @Override
    public abstract Uri getPhotoUri();
}
