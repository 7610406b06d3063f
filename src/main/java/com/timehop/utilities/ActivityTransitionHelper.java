/*
 * Opens the preview screen for one photo of an album conversation, with a scale-up animation that
 * starts from the bounds of the tapped thumbnail.
 */
package com.timehop.utilities;

import android.app.Activity;
import android.app.ActivityOptions;
import android.net.Uri;
import android.widget.ImageView;

import com.timehop.PreviewShareActivity;
import com.timehop.data.model.conversation.Conversation;
import com.timehop.data.model.conversation.type.PhotoAlbum;

/** Opens an album's photo full screen, growing out of the thumbnail that was tapped. */
public final class ActivityTransitionHelper {
    private ActivityTransitionHelper() {}

    public static void makePhotoActivityTransition(ImageView view, Conversation album, int index) {
        // The view's context must be an Activity, the conversation's content must be a PhotoAlbum,
        // and it must have a url at index; otherwise the casts or the list lookup throw.
        Activity activity = (Activity) view.getContext();
        String url = ((PhotoAlbum) album.getContent()).getPhotoUrls().get(index);
        ActivityOptions options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        activity.startActivity(PreviewShareActivity.getLaunchIntent(activity, Uri.parse(url)), options.toBundle());
    }
}
