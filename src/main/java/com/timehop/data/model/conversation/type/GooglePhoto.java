/*
 * Photo content that adds only the google icon and label to BaseContentPhoto.
 */
package com.timehop.data.model.conversation.type;

import com.timehop.R;

public class GooglePhoto extends BaseContentPhoto {

    @Override
    public int getIconResourceId() {
        return R.drawable.services_google;
    }

    @Override
    public int getLabelResourceId() {
        return R.string.google;
    }
}
