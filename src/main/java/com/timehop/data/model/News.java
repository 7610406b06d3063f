/*
 * Holds a news item shown with a day: its day, years-ago and article-year labels, banner and share
 * text, link, tracking link and photo. The class never assigns these strings itself, so a getter
 * returns null until its field is filled from outside.
 */
package com.timehop.data.model;

import java.io.Serializable;

public class News implements Serializable {

    String day;
    String years_ago_text;
    String article_year;
    String banner_text;
    String share_text;
    String url;
    String tracking_url;
    String photo;

    public String getDay() {
        return day;
    }

    public String getYearsAgoText() {
        return years_ago_text;
    }

    public String getArticleYear() {
        return article_year;
    }

    public String getBannerText() {
        return banner_text;
    }

    public String getShareText() {
        return share_text;
    }

    public String getUrl() {
        return url;
    }

    public String getTrackingUrl() {
        return tracking_url;
    }

    public String getPhoto() {
        return photo;
    }
}
