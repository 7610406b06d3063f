/*
 * Photo content that adds only the desktop icon and label to BaseContentPhoto.
 */
package com.timehop.data.model.conversation.type;

import com.timehop.R;

public class DesktopPhoto extends BaseContentPhoto {

    @Override
    public int getIconResourceId() {
        return R.drawable.services_desktop;
    }

    @Override
    public int getLabelResourceId() {
        return R.string.desktop_photo;
    }
}
