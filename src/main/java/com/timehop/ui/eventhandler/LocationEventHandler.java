/*
 * Turns a content item's location into a click listener that opens a map app at those coordinates
 * at zoom 16, labelled with the location's title.
 */
package com.timehop.ui.eventhandler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.timehop.data.model.v2.Content;
import com.timehop.data.model.v2.Location;
import com.timehop.utilities.Toaster;

public class LocationEventHandler {
  protected final Location location;

  public LocationEventHandler(Content content) {
    location = content.location();
  }

  public View.OnClickListener locationClicked() {
    return (view) -> {
      // A point of exactly 0.0, 0.0 is treated as no location, so the click does nothing.
      if (!(location.latitude() == 0.0 && location.longitude() == 0.0)) {
        final double lat = location.latitude();
        final double lon = location.longitude();
        final String name = location.title();

        final String uriBegin = "geo:" + lat + "," + lon;
        final String query = lat + "," + lon + "(" + name + ")";
        final String encodedQuery = Uri.encode(query);
        // For lat 40.5, lon -73.9 and title Park this gives
        // geo:40.5,-73.9?q=40.5%2C-73.9(Park)&z=16. Only the query is encoded.
        final String uriString = uriBegin + "?q=" + encodedQuery + "&z=16";
        final Uri uri = Uri.parse(uriString);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        try {
          view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
          Toaster.toast(view.getContext(), "Unable to display map.");
        }
      }
    };
  }
}
