/*
 * Holds the news item and the quip that go with a day, and exposes both only through getters.
 */
package com.timehop.data.model;

import java.io.Serializable;

public class DayExtra implements Serializable {

    News news;
    Quip quip;

    public News getNews() {
        return news;
    }

    public Quip getQuip() {
        return quip;
    }
}
