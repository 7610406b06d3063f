/*
 * Turns a content id into an ACTION_VIEW intent aimed at a social app's own URI scheme, or opens a
 * given URL, and starts it in a fresh task. Each get*ContentIntent method checks PackageManager
 * for the app's package and returns null when it is absent, so callers read null as "app not
 * installed". The four-argument openContentInNativeApp picks the builder by software name, then
 * either starts the intent or shows an install prompt. The three-argument one skips the package
 * check and relies on startActivity failing.
 */
package com.timehop.content;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.timehop.R;

import timber.log.Timber;

public final class NativeContentIntentHelper {

  public static final String PACKAGE_TWITTER = "com.twitter.android";
  public static final String PACKAGE_FACEBOOK = "com.facebook.katana";
  public static final String PACKAGE_INSTAGRAM = "com.instagram.android";
  public static final String PACKAGE_SWARM = "com.foursquare.robin";

  public static final String URI_TWITTER_STATUS = "twitter://status?status_id=";
  public static final String URI_FB_PHOTO = "fb://photo/%s";
  public static final String URI_FB_EVENT = "fb://event/%s";
  public static final String URI_FB_STORY = "fb://posts/%s";
  public static final String URI_FB_VIDEO = "fb://video/?id={%s}";
  public static final String URI_INSTAGRAM = "instagram://media?id=";
  public static final String URI_SWARM = "foursquare://checkins/";

  public static Intent getTwitterContentIntent(Context context, String id) {
    PackageManager packageManager = context.getPackageManager();
    try {
      packageManager.getPackageInfo(PACKAGE_TWITTER, PackageManager.GET_ACTIVITIES);
      return new Intent(Intent.ACTION_VIEW, Uri.parse(URI_TWITTER_STATUS + id));
    } catch (PackageManager.NameNotFoundException ignored) {}
    return null;
  }

  /**
   * Only text_post, photo, event and video produce an intent. wall_post, any other type, and any
   * exception inside the try all end in null; that includes a missing Facebook package and a null
   * platformType reaching the switch.
   */
  public static Intent getFacebookContentIntent(Context context, String platformType, String id) {
    PackageManager packageManager = context.getPackageManager();
    try {
      packageManager.getPackageInfo(PACKAGE_FACEBOOK, PackageManager.GET_ACTIVITIES);

      String format;
      switch (platformType) {
        case "text_post":
          format = URI_FB_STORY;
          break;
        case "photo":
          format = URI_FB_PHOTO;
          break;
        case "event":
          format = URI_FB_EVENT;
          break;
        case "video":
          format = URI_FB_VIDEO;
          break;
        case "wall_post":
          throw new ActivityNotFoundException();
        default:
          return null;
      }

      String uri = String.format(format, id);
      return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    } catch (Exception ignored) {}
    return null;
  }

  public static Intent getInstagramContentIntent(Context context, String id) {
    PackageManager packageManager = context.getPackageManager();
    try {
      packageManager.getPackageInfo(PACKAGE_INSTAGRAM, PackageManager.GET_ACTIVITIES);
      return new Intent(Intent.ACTION_VIEW, Uri.parse(URI_INSTAGRAM + id));
    } catch (PackageManager.NameNotFoundException ignored) {}
    return null;
  }

  public static Intent getSwarmContentIntent(Context context, String id) {
    PackageManager packageManager = context.getPackageManager();
    try {
      packageManager.getPackageInfo(PACKAGE_SWARM, PackageManager.GET_ACTIVITIES);
      return new Intent(Intent.ACTION_VIEW, Uri.parse(URI_SWARM + id));
    } catch (PackageManager.NameNotFoundException ignored) {}
    return null;
  }

  /**
   * Starts a view of the URL with whatever app handles it. When no handler exists, it shows the
   * install prompt naming softwareName. Any other exception shows a generic error and is logged.
   */
  public static void openContentInNativeApp(Context context, String softwareName, String sourceUrl) {
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sourceUrl));
      // NEW_TASK lets a non-Activity context start the activity, and CLEAR_TASK together with it
      // clears the target's existing task first.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      context.startActivity(intent);
    } catch (ActivityNotFoundException ex) {
      new AlertDialog.Builder(context).setMessage(context.getString(R.string.install_app_format, softwareName)).show();
    } catch (Exception ex) {
      new AlertDialog.Builder(context).setMessage(R.string.native_open_error).show();
      Timber.e(ex, "Unable to open content in native app!");
    }
  }

  /**
   * Returns without any UI when softwareName is null, empty or outside the switch.
   */
  public static void openContentInNativeApp(Context context, String platformType, String softwareName, String sourceId) {
    try {
      if (!TextUtils.isEmpty(softwareName)) {
        Intent intent;
        switch (softwareName) {
          case "facebook":
            intent = getFacebookContentIntent(context, platformType, sourceId);
            break;
          case "twitter":
            intent = getTwitterContentIntent(context, sourceId);
            break;
          case "instagram":
            intent = getInstagramContentIntent(context, sourceId);
            break;
          case "swarm":
          // swarm and foursquare share one builder and one package.
          case "foursquare":
            intent = getSwarmContentIntent(context, sourceId);
            break;
          default:
            // currently not supported
            return;
        }

        if (intent != null) {
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          context.startActivity(intent);
        } else {
          // Reached when the builder returned null, which for Facebook also covers unsupported
          // types; both cases show the install prompt.
          new AlertDialog.Builder(context).setMessage(context.getString(R.string.install_app_format, softwareName)).show();
        }
      }
    } catch (ActivityNotFoundException ex) {
      // Only ActivityNotFoundException is caught here; it is raised by startActivity when no
      // activity resolves the intent.
      new AlertDialog.Builder(context).setMessage(R.string.native_open_error).show();
      Timber.e(ex, "Unable to open content in native app!");
    }
  }
}
