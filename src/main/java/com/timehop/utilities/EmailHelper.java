package com.timehop.utilities;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import javax.inject.Inject;

/**
 * The support e-mail that the sign-in and settings screens open: the user's mail app with the
 * subject, and the app and device versions in the body for the reply.
 */
public class EmailHelper {
  private final Application app;

  @Inject public EmailHelper(Application app) {
    this.app = app;
  }

  public Intent createSupportEmailIntent(String subject) {
    String version;
    try {
      version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      version = "";
    }
    return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@service.example"))
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .putExtra(Intent.EXTRA_TEXT, "\n\nApp version: " + version + "\nAndroid " + Build.VERSION.RELEASE + ", " + Build.MODEL);
  }
}
