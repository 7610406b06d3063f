/*
 * Enumerates the stat keys reported to StatHat, with each constant carrying its dotted wire key in
 * a SerializedName annotation. toString reads that annotation back by reflection, so a constant
 * passed as a form field or string sends the key rather than the constant name.
 */
package com.timehop.stathat;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Annotation;

public enum StatHatStat {
    @SerializedName("android.photo.facebook.fetch.success") FB_PHOTO_LOAD_SUCCESS,
    @SerializedName("android.photo.facebook.fetch.failure") FB_PHOTO_LOAD_FAIL,
    @SerializedName("android.notification.text.shown") TEXT_NOTIFICATION_SHOWN,
    @SerializedName("android.notification.text.tapped") TEXT_NOTIFICATION_TAPPED,
    @SerializedName("android.notification.image.small.shown") SMALL_NOTIFICATION_SHOWN,
    @SerializedName("android.notification.image.small.tapped") SMALL_NOTIFICATION_TAPPED,
    @SerializedName("android.notification.image.large.shown") LARGE_NOTIFICATION_SHOWN,
    @SerializedName("android.notification.image.large.tapped") LARGE_NOTIFICATION_TAPPED,
    @SerializedName("android.share.facebook.dialog.error") FB_SHARE_FAIL,
    @SerializedName("android.day.response_time.wifi") DAY_RESPONSE_WIFI,
    @SerializedName("android.day.response_time.carrier") DAY_RESPONSE_CARRIER,
    @SerializedName("android.day.response_time.precache") DAY_RESPONSE_PRECACHE,
    @SerializedName("android.local_assets.count") LOCAL_ASSET_COUNT,
    @SerializedName("android.contentSources.facebook.connect.settings.success") FACEBOOK_CONNECT_SUCCESS,
    @SerializedName("android.contentSources.facebook.connect.settings.failure") FACEBOOK_CONNECT_FAILURE,
    @SerializedName("android.contentSources.facebook.disconnect.settings.success") FACEBOOK_DISCONNECT_SUCCESS,
    @SerializedName("android.contentSources.facebook.disconnect.settings.failure") FACEBOOK_DISCONNECT_FAILURE,
    @SerializedName("android.logout.phone_login_v2") LOGOUT,
    @SerializedName("android.authentication.facebook.access_token_validation_error") FACEBOOK_TOKEN_VALIDATION_ERROR,
    @SerializedName("android.notification.content.comment.tapped") COMMENT_NOTIFICATION_TAPPED,
    @SerializedName("android.notification.content.like.tapped") LIKE_NOTIFICATION_TAPPED,
    @SerializedName("android.notification.content.uknown.tapped") CONTENT_NOTIFICATION_TAPPED,
    @SerializedName("android.facebook_login_international.seen") LOGIN_INTERNATIONAL,
    @SerializedName("android.took_screenshot") TOOK_SCREENSHOT,
    @SerializedName("android.mopub.request") MOPUB_REQUEST,
    @SerializedName("android.mopub.request.success") MOPUB_REQUEST_SUCCESS,
    @SerializedName("android.mopub.request.no_fill") MOPUB_REQUEST_NO_FILL,
    @SerializedName("android.mopub.request.error") MOPUB_REQUEST_ERROR;

    /**
     * Finds the public field named after this constant and returns its SerializedName value, for
     * example "android.logout.phone_login_v2" for LOGOUT. The lookup is repeated on every call;
     * nothing is cached.
     */
    @Override
    public String toString() {
        try {
            final Annotation[] annotations = this.getClass().getField(this.name()).getAnnotations();
            for (Annotation a : annotations) {
                // Matching on the annotation type means any other annotation added to a constant
                // is skipped.
                if (a.annotationType() == SerializedName.class) {
                    return ((SerializedName) a).value();
                }
            }
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }

        // Reached only for a constant without SerializedName, and every current constant has one;
        // such a constant would fall back to its plain name.
        return super.toString();
    }

}
