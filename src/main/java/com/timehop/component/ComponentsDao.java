/*
 * Declares the local storage operations for day content: reading media for a date, storing an API
 * response or typed content rows under a date, inserting or updating each entity kind, and
 * deleting by date or id, with deleteAll returning a Completable.
 */
package com.timehop.component;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

public interface ComponentsDao {
    Media[] getMediaForDay(String date);

    void insertApiResponse(String date, ArrayList<Component> components);

    void insertContent(int viewType, String date, List<? extends Content> content);

    void insert(Year... years);

    void insert(Day day);

    void insert(Feed feed);

    int update(Year... years);

    void insert(Media media);

    void update(Media media);

    void insert(Album album);

    void insert(Text text);

    void deleteContentForSource(String date);

    void deletePreviousDays(String date);

    void deleteFeed(String id);

    void deleteMedia(String id);

    void deleteAlbum(String id);

    void deleteText(String id);

    Completable deleteAll();
}
