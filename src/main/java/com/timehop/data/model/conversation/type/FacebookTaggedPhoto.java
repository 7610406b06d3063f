/*
 * Facebook photo content whose image URL becomes a Graph API picture URL whenever the Facebook SDK
 * holds a current access token, so the stored src is used only while no one is logged in.
 */
package com.timehop.data.model.conversation.type;

import com.facebook.AccessToken;
import com.timehop.R;

public class FacebookTaggedPhoto extends BaseContentPhoto implements FacebookContent {

    String facebook_object_id;

    @Override
    public int getIconResourceId() {
        return R.drawable.services_facebook;
    }

    @Override
    public int getLabelResourceId() {
        return R.string.facebook_link;
    }

    @Override
    public String getFacebookObjectId() {
        return facebook_object_id;
    }

    @Override
    public String getPhotoUrl() {
        String ret = super.getPhotoUrl();
        final AccessToken session = AccessToken.getCurrentAccessToken();
        if (session != null) {
            // With a token, src is ignored and the URL is built from the object id and that token;
            // without one, ret keeps the stored src.
            ret = String.format("https://graph.facebook.com/%s/picture?access_token=%s", getFacebookObjectId(), session.getToken());
        }
        return ret;
    }
}
