/*
 * Holds a quip's text and image URL; each getter returns null when its field is absent.
 */
package com.timehop.data.model;

import java.io.Serializable;

public class Quip implements Serializable {

    int day;
    String text;
    String abe_image_url;

    public String getQuipText() {
        return text;
    }

    public String getAbeImageUrl() {
        return abe_image_url;
    }
}
