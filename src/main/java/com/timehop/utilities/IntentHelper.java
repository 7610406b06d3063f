package com.timehop.utilities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import androidx.appcompat.app.AlertDialog;

import com.timehop.R;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.model.v2.Content;

public final class IntentHelper {

  /**
   * Only facebook, twitter, instagram, foursquare and swarm map to an intent. Any other source, or
   * a missing app, shows the install prompt naming the source.
   */
  public static void openContentInNativeApp(Context context, Content content,
                                            AnalyticsManager analyticsManager) {

    Intent intent;
    switch (content.source()) {
      case facebook:
        intent = getFacebookContentIntent(context, content.type(), content.sourceId());
        break;
      case twitter:
        intent = getTwitterContentIntent(context, content.sourceId());
        break;
      case instagram:
        intent = getInstagramContentIntent(context, content.shortCode());
        break;
      case foursquare:
      case swarm:
        intent = getSwarmContentIntent(context, content.sourceId());
        break;
      default:
        intent = null;
        break;
    }

    if (intent != null) {
      try {
        // The target opens as a new task with the old task cleared, so Back does not come back
        // into this app.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
            Intent.FLAG_ACTIVITY_CLEAR_TASK |
            Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
      } catch (ActivityNotFoundException e) {
        new AlertDialog.Builder(context).setMessage(R.string.native_open_error).show();
        analyticsManager.logException(e, "Unable to open content in native app!");
      }
    } else {
      new AlertDialog.Builder(context)
          .setMessage(context.getString(R.string.install_app_format, content.source().name()))
          .show();
    }
  }

  /**
   * Returns an Intent that will open facebook for a specific post, or null if facebook
   * is not installed or the post type is unknown.
   */
  public static Intent getFacebookContentIntent(Context context, String postType, String postId) {
    Intent intent = null;

    PackageManager packageManager = context.getPackageManager();

    // check to see if Facebook is installed
    try {
      // Throws NameNotFoundException when Facebook is absent, which skips building the intent.
      packageManager.getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);

      // build a formatter for the intent depending on the type
      String formatter;
      switch (postType) {
        case "facebook_event":
          formatter = "fb://event/%s";
          break;
        case "facebook_uploaded_photo":
        case "facebook_tagged_photo":
          formatter = "fb://photo/%s";
          break;
        case "facebook_tagged_video":
        case "facebook_uploaded_video":
          formatter = "fb://video/?id={%s}";
          break;
        case "facebook_feed":
          formatter = "fb://post/%s";
          break;
        // Unknown post types return null, the same as a missing app.
        default:
          return intent;
      }

      intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(formatter, postId)));

    } catch (PackageManager.NameNotFoundException e) {
      // package was not found, return null instead of the intent
    }

    return intent;
  }

  /**
   * Returns an Intent that will open twitter for a specific status
   */
  public static Intent getTwitterContentIntent(Context context, String statusId) {
    Intent intent = null;

    PackageManager packageManager = context.getPackageManager();

    // check to see if Twitter is installed
    try {
      packageManager.getPackageInfo("com.twitter.android", PackageManager.GET_ACTIVITIES);
      intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://status?status_id=" + statusId));
    } catch (PackageManager.NameNotFoundException e) {
      // package was not found, return null instead of the intent
    }

    return intent;
  }

  /**
   * Returns an Intent that will open instagram for a specific post
   */
  public static Intent getInstagramContentIntent(Context context, String postId) {
    Intent intent = null;

    PackageManager packageManager = context.getPackageManager();

    // check to see if Instagram is installed
    try {
      packageManager.getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
      intent = new Intent(Intent.ACTION_VIEW, Uri.parse("instagram://media?id=" + postId));
    } catch (PackageManager.NameNotFoundException e) {
      // package was not found, return null instead of the intent
    }

    return intent;
  }

  /**
   * Returns an Intent that will open in the foursquare/swarm native app.
   * */
  public static Intent getSwarmContentIntent(Context context, String id) {
    Intent intent = null;

    PackageManager packageManager = context.getPackageManager();

    // Foursquare and swarm content both open through this one package.
    try {
      packageManager.getPackageInfo("com.foursquare.robin", PackageManager.GET_ACTIVITIES);
      intent = new Intent(Intent.ACTION_VIEW, Uri.parse("foursquare://checkins/" + id));
    } catch (PackageManager.NameNotFoundException e) {
      // not installed
    }

    return intent;
  }
}
