/*
 * Pairs a like count with a comment count as a value object: two instances are equal exactly when
 * both counts match, and hashCode hashes the same two counts so equal instances hash alike.
 */
package com.timehop.component.metadata;

import java.util.Objects;

public class Interactions {
    public final int likes;
    public final int comments;

    public Interactions(int likes, int comments) {
        this.likes = likes;
        this.comments = comments;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || Interactions.class != o.getClass()) return false;

        Interactions other = (Interactions) o;

        return likes == other.likes &&
                comments == other.comments;
    }

    @Override
    public int hashCode() {
        return Objects.hash(likes, comments);
    }
}
