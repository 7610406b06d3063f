/*
 * Picks a screenshots folder path. When external storage is mounted, it returns the first existing
 * Screenshots directory, checking under DCIM and then under Pictures. Otherwise, or if neither
 * exists, it returns a fixed Pictures/Screenshots path under the external storage root, whether or
 * not that path exists.
 */
package com.timehop.utilities;

import android.os.Environment;

import java.io.File;

public final class ScreenshotDirectorySelector {


  public static String getScreenshotDirectoryForDevice() {
    boolean isSDCardAvailable = android.os.Environment.getExternalStorageState().equals(
        android.os.Environment.MEDIA_MOUNTED);

    if (isSDCardAvailable) {
      File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Screenshots/");
      if (f.exists() && f.isDirectory()) {
        return f.toString();
      }
      File f2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Screenshots/");
      if (f2.exists() && f2.isDirectory()) {
        return f2.toString();
      }
    }
    return Environment.getExternalStorageDirectory().toString() + "/Pictures/Screenshots/";
  }

}
