/*
 * Holds one connected account, with its source name, external user id, username, an unauthorized
 * flag and a string map of extras, plus string keys for account settings and fields. Equality and
 * hashing use the same four values, userId, username, unauthorized and extras, so the two stay
 * consistent.
 */
package com.timehop.content;

import androidx.collection.ArrayMap;

import java.util.Objects;

/**
 * An account for the user which can be connected to obtain content.
 */
public class Account {

    /**
     * Keys for Twitter and Google account settings.
     */
    public static final String TWITTER_AT_REPLIES_ENABLED = "at_replies_enabled";
    public static final String TWITTER_ARCHIVE_STATE = "archive_state";
    public static final String TWITTER_ARCHIVE_INSTRUCTIONS = "twitter_archive_instructions";
    public static final String GOOGLE_PHOTOS_ENABLED = "google_photos_enabled";
    public static final String GOOGLE_CHATS_ENABLED = "google_chats_enabled";
    public static final String FIELD_USER_ID = "user_id";
    public static final String FIELD_USERNAME = "username";
    public static final String FIELD_SOURCE = "source";
    public static final String FIELD_UNAUTHORIZED = "unauthorized";

    public final String name;
    public final String userId;
    public final String username;

    public final boolean unauthorized;

    public final ArrayMap<String, String> extras;

    public Account(String name, String userId, String username, boolean unauthorized, ArrayMap<String, String> extras) {
        this.name = name;
        this.userId = userId;
        this.username = username;
        this.unauthorized = unauthorized;
        this.extras = extras;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || Account.class != o.getClass()) return false;

        Account other = (Account) o;

        // name is left out, so accounts that differ only in name are equal. extras is compared by
        // map equality; an Account read back by getAccounts has null extras, which never equals a
        // non-null map, not even an empty one.
        return unauthorized == other.unauthorized &&
                Objects.equals(userId, other.userId) &&
                Objects.equals(username, other.username) &&
                Objects.equals(extras, other.extras);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, username, unauthorized, extras);
    }
}
