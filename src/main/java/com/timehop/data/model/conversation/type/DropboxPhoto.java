/*
 * Photo content that adds only the dropbox icon and label to BaseContentPhoto.
 */
package com.timehop.data.model.conversation.type;

import com.timehop.R;

public class DropboxPhoto extends BaseContentPhoto {

    @Override
    public int getIconResourceId() {
        return R.drawable.services_dropbox;
    }

    @Override
    public int getLabelResourceId() {
        return R.string.dropbox_photo;
    }
}
