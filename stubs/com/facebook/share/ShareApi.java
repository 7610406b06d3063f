/*
 * Stand-in for the Facebook SDK's ShareApi (Graph API publishing, gone from the SDK in the build):
 * this build publishes nothing to Facebook, so every share ends in the callback's onError.
 */
package com.facebook.share;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareContent;

public final class ShareApi {
    private ShareApi() {}

    public static void share(ShareContent<?, ?> content, FacebookCallback<Sharer.Result> callback) {
        callback.onError(new FacebookException("Publishing to Facebook is not available"));
    }
}
