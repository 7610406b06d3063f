/*
 * Carries the variation and subvariation for a Story of the Day displayed event; Gson writes the
 * two fields under the capitalised keys set by SerializedName, and propertyName gives the event
 * name.
 */
package com.timehop.abepanel;

import com.google.gson.annotations.SerializedName;

public final class AbepanelStoryDayDisplayedProperties implements SotdAbepanelEventProperties {
    public AbepanelStoryDayDisplayedProperties(String variation, String subvariation) {
        this.variation = variation;
        this.subvariation = subvariation;
    }

    @Override
    public String propertyName() {
        // SotdAbepanelEvent copies this string into its name field, so changing it renames the
        // tracked event.
        return "Story of the Day Displayed";
    }

    // the variation the user was in
    @SerializedName("Variation") private final String variation;

    // the subvariation the user was in
    @SerializedName("Subvariation") private final String subvariation;
}
