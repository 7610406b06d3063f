/*
 * An event content item that adds a title, description, location summary, attendee count and host
 * list to what Content holds under the type string "event". Equality and hashing cover those five
 * fields plus whatever Content.equals and Content.hashCode compare.
 */
package com.timehop.component;

import com.timehop.component.metadata.Actor;
import com.timehop.component.metadata.Metadata;
import com.timehop.component.metadata.Tracking;

import java.util.ArrayList;
import java.util.Objects;

public class Event extends Content {
    public final String title;
    public final String description;
    public final String locationSummary;
    public final int attendeeCount;
    public final ArrayList<Actor> hosts;

    public Event(Metadata metadata, Tracking tracking, String title, String description, String locationSummary, int attendeeCount, ArrayList<Actor> hosts) {
        super("event", metadata, tracking);

        this.title = title;
        this.description = description;
        this.locationSummary = locationSummary;
        this.attendeeCount = attendeeCount;
        this.hosts = hosts;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // The exact class check means a subclass instance never equals an Event, which keeps
        // equals symmetric.
        if (o == null || Event.class != o.getClass()) return false;

        if (!super.equals(o)) return false;

        Event other = (Event) o;

        // title is compared with equals on this object, so it must be non-null here; the other
        // reference fields go through Objects.equals and may be null on either side. Host lists
        // match only with equal elements in the same order.
        return attendeeCount == other.attendeeCount &&
                title.equals(other.title) &&
                Objects.equals(description, other.description) &&
                Objects.equals(locationSummary, other.locationSummary) &&
                Objects.equals(hosts, other.hosts);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), title, description, locationSummary, attendeeCount, hosts);
    }
}
