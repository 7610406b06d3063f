/*
 * Lists the content kinds a conversation can hold and binds each one to the
 * BaseConversationContent subclass that models it. Callers use getDerivedClass to map a constant
 * to its class. BaseConversationContent.getType returns a constant's name as a string, and
 * EmptyContent sets empty_day on itself.
 */
package com.timehop.data.model.conversation;

import com.timehop.data.model.conversation.type.Checkin;
import com.timehop.data.model.conversation.type.DesktopPhoto;
import com.timehop.data.model.conversation.type.DropboxPhoto;
import com.timehop.data.model.conversation.type.EmptyContent;
import com.timehop.data.model.conversation.type.FacebookLink;
import com.timehop.data.model.conversation.type.FacebookStatus;
import com.timehop.data.model.conversation.type.FacebookTaggedPhoto;
import com.timehop.data.model.conversation.type.FacebookUploadedPhoto;
import com.timehop.data.model.conversation.type.GooglePhoto;
import com.timehop.data.model.conversation.type.GoogleVideo;
import com.timehop.data.model.conversation.type.InstagramPhoto;
import com.timehop.data.model.conversation.type.InstagramVideo;
import com.timehop.data.model.conversation.type.LocalPhoto;
import com.timehop.data.model.conversation.type.LocalVideo;
import com.timehop.data.model.conversation.type.PhotoAlbum;
import com.timehop.data.model.conversation.type.Tweet;

public enum ConversationType {
    /**
     * Constant names double as the strings that getType returns, so renaming a constant changes
     * the value callers see.
     */
    empty_day(EmptyContent.class),
    facebook_uploaded_photo(FacebookUploadedPhoto.class),
    facebook_tagged_photo(FacebookTaggedPhoto.class),
    instagram_photo(InstagramPhoto.class),
    checkin(Checkin.class),
    facebook_link(FacebookLink.class),
    tweet(Tweet.class),
    facebook_status(FacebookStatus.class),
    dropbox_photo(DropboxPhoto.class),
    desktop_photo(DesktopPhoto.class),
    photo_album(PhotoAlbum.class),
    local_photo(LocalPhoto.class),
    google_photo(GooglePhoto.class),
    local_video(LocalVideo.class),
    instagram_video(InstagramVideo.class),
    google_video(GoogleVideo.class);

    /**
     * Raw Class with no type bound; callers must cast whatever they build from it.
     */
    private final Class mCls;
    private ConversationType(Class cls) {
        mCls = cls;
    }

    /**
     * Returns the class bound to this constant; for example, tweet gives Tweet.class and empty_day
     * gives EmptyContent.class.
     */
    public Class getDerivedClass() {
        return mCls;
    }
}
