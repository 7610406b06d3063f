/*
 * Holds the values of a photo view model: an int title, a subtitle, the arrows argument stored as
 * swipeVisibility, and the photos list as it was passed in.
 */
package com.timehop.ui.viewmodels;

import java.util.ArrayList;

public class PhotoModel {

    public final int title;
    public final String subtitle;
    public final int swipeVisibility;
    public final ArrayList<String> photos;

    public PhotoModel(int title, String subtitle, int arrows, ArrayList<String> photos) {
        this.title = title;
        this.subtitle = subtitle;
        this.swipeVisibility = arrows;
        this.photos = photos;
    }
}
