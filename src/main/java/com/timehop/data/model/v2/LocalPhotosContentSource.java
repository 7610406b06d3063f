/*
 * Builds the photo gallery content source already connected and enabled, with the largest possible
 * position value.
 */
package com.timehop.data.model.v2;

import android.content.res.Resources;

import com.timehop.R;

public class LocalPhotosContentSource {

    static public ContentSource create(Resources resources) {
        ContentSource source = new ContentSource(AndroidSource.local);
        source.account = new ContentSource.Account();
        source.displayName = resources.getString(R.string.photo_gallery);
        source.enabled = true;
        source.position = Integer.MAX_VALUE;
        return source;
    }
}
