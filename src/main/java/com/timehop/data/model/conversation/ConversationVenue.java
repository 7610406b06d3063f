/*
 * Holds a venue's id, name and short address, each @Nullable; getAddress returns the short
 * address.
 */
package com.timehop.data.model.conversation;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public class ConversationVenue implements Serializable {

    @Nullable
    String id;

    @Nullable
    String name;

    @Nullable
    String short_address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return short_address;
    }
}
