/*
 * Models a check-in with a category, a caption and photos, shown in the link view with the
 * check-in icon and label. getPhotoUrl takes the first photo URL, and getText returns this class's
 * own caption.
 */
package com.timehop.data.model.conversation.type;

import com.timehop.R;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public class Checkin extends BaseConversationContent {

    private CheckinCategory category;
    private int banner;

    /**
     * This class's own caption, separate from the base class's mCaption, and the value that
     * getText returns.
     */
    @Nullable
    private String caption;
    private Object lo;
    private Object overlaps;
    private CheckinPhotos photos;

    @Override
    public int getViewType() {
        return R.id.content_type_link;
    }

    @Override
    public int getIconResourceId() {
        return R.drawable.services_foursquare_default;
    }

    @Override
    public int getLabelResourceId() {
        return R.string.checkin;
    }

    public CheckinCategory getCategory() {
        return category;
    }

    /**
     * First photo of the checkin, or null when the photo array is missing or empty.
     */
    @Nullable
    @Override
    public String getPhotoUrl() {
        String ret = null;
        // Each test guards the next dereference, so their order matters; an array of length 0
        // leaves ret null, and one of length 3 returns element 0.
        if (photos != null && photos.data != null && photos.data.length > 0) {
            ret = photos.data[0];
        }
        return ret;
    }

    @Override
    public String getText() {
        return caption;
    }

    /**
     * Category name and icon URL, Serializable so that it is serialized along with the check-in.
     */
    public static class CheckinCategory implements Serializable {
        private String icon;
        private String name;

        public String getName() {
            return name;
        }

        public String getIconUrl() {
            return icon;
        }
    }

    /**
     * getPhotoUrl reads data directly, because the outer class can see a nested class's private
     * fields.
     */
    public static class CheckinPhotos implements Serializable {
        private String[] data;
        private int count;
    }
}
