/*
 * Abstract Parcelable advertisement with an optional image, link and call to action and required
 * title, text and sponsorship text; AutoParcel_Advertisement is named as its concrete class.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_Advertisement.class)
public abstract class Advertisement implements Parcelable {
    @Nullable public abstract Image image();
    @Nullable public abstract ExternalLink link();
    @Nullable public abstract CallToAction cta();

    public abstract String title();
    public abstract String text();
    public abstract String sponsorshipText();
}
