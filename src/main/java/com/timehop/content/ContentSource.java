/*
 * Describes one external content source by its name, display name, connect URL and sort position,
 * with string constants for known source names and for field keys. Instances are value objects
 * whose equality and hashing cover all four fields. The nested AndroidSource annotation tags the
 * name field and DAO parameters that take a source name.
 */
package com.timehop.content;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

/**
 * An external source where information is obtained. These represent the high-level information
 * about these sources.
 */
public final class ContentSource {
    public static final String FIELD_NAME = "name";
    public static final String FIELD_ACCOUNT = "account";
    public static final String FIELD_POSITION = "position";
    public static final String FIELD_CONNECTED = "connected";
    public static final String FIELD_CONNECT_URL = "connect_url";

    public static final String FIELD_DISPLAY_NAME = "display_name";


    public static final String CAMERA_ROLL = "camera_roll";
    public static final String FACEBOOK = "facebook";
    public static final String INSTAGRAM = "instagram";
    public static final String TWITTER = "twitter";
    public static final String GOOGLE = "google";
    public static final String DROPBOX = "dropbox";
    public static final String FOURSQUARE = "foursquare";
    public static final String SWARM = "swarm";

    /**
     * The user-friendly display name for the source.
     */
    public final String displayName;

    @AndroidSource
    public final String name;

    /**
     * A URL to connect to this source.
     */
    public final String connectUrl;

    /**
     * The sort position of the source.
     */
    public final int position;

    public ContentSource(String name, String displayName, String connectUrl, int position) {
        this.name = name;
        this.displayName = displayName;
        this.connectUrl = connectUrl;
        this.position = position;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        ContentSource other = (ContentSource) o;

        // name and displayName are dereferenced on this object, so they must be non-null for
        // equals to return; connectUrl may be null on either side.
        return name.equals(other.name) && displayName.equals(other.displayName) &&
                Objects.equals(connectUrl, other.connectUrl) && position == other.position;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, displayName, connectUrl, position);
    }

    /**
     * SOURCE retention drops the annotation at compile time, so it tags source-name strings for
     * readers and tools with no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AndroidSource {
    }
}
