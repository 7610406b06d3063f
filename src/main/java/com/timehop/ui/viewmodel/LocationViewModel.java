/*
 * Presents a Location to a view: the title and subtitle pass through, an empty subtitle is hidden,
 * and the category icon supplies the image URL. A click asks the system to show the coordinates on
 * a map, rebuilding the Uri from the model each time.
 */
package com.timehop.ui.viewmodel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.timehop.data.model.v2.Location;
import com.timehop.utilities.Toaster;

public class LocationViewModel {
  private final Context mContext;
  private final Location mLocation;

  public LocationViewModel(Context context, Location location) {
    mContext = context;
    mLocation = location;
  }

  public String getTitleText() {
    return mLocation.title();
  }

  public String getSubtitleText() {
    return mLocation.subtitle();
  }

  public int getSubtitleVisibility() {
    return TextUtils.isEmpty(mLocation.subtitle()) ? View.GONE : View.VISIBLE;
  }

  public OnClickListener getOnClickListener() {
    return new OnClickListener() {
      @Override public void onClick(View v) {
        double lat = mLocation.latitude();
        double lng = mLocation.longitude();
        String venue = mLocation.title();
        // Builds a geo URI centred on the coordinates, with a q pin labelled by the title and zoom
        // 16; for title Cafe at 1.5, 2.5 the query is 1.5,2.5(Cafe), encoded by Uri.encode so
        // spaces in the title stay inside q.
        String uriBegin = "geo:" + lat + "," + lng;
        String query = lat + "," + lng + "(" + venue + ")";
        String encodedQuery = Uri.encode(query);
        String uriString = uriBegin + "?q=" + encodedQuery + "&z=16";
        Uri uri = Uri.parse(uriString);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // When no app can handle the geo URI, startActivity throws and a toast replaces the map.
        try {
          mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
          Toaster.toast(mContext, "Unable to display map.");
        }
      }
    };
  }

  public String getImageUrl() {
    return mLocation.categoryIcon() != null ? mLocation.categoryIcon().url() : null;
  }
}
