/*
 * Holds a venue and its coordinates; latitude and longitude are primitives, so they read 0.0
 * rather than null when never set.
 */
package com.timehop.data.model.conversation;

import java.io.Serializable;

public class ConversationLocation implements Serializable {

    ConversationVenue venue;
    double latitude;
    double longitude;

    public ConversationVenue getVenue() {
        return venue;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
