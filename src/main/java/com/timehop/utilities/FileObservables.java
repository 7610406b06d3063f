package com.timehop.utilities;

import android.os.Environment;

import java.io.File;

import rx.Observable;

/**
 * The folders the older screens write their images to, handed out as observables that create the
 * folder when subscribed to.
 */
public final class FileObservables {
  private static final FileObservables INSTANCE = new FileObservables();

  private FileObservables() {}

  public static FileObservables getInstance() {
    return INSTANCE;
  }

  /** The app's cache folder (the platform points java.io.tmpdir at it). */
  public Observable<File> cacheDirectory() {
    return directory(new File(System.getProperty("java.io.tmpdir")));
  }

  /** Where saved images go: the app's album in the shared pictures folder. */
  public static Observable<File> getPublicExportDirectory() {
    return directory(new File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Timehop"));
  }

  /** Where images made only to be shared go, in the app's cache. */
  public static Observable<File> getExportDirectory() {
    return directory(new File(System.getProperty("java.io.tmpdir"), "export"));
  }

  /** Deletes the files in a folder, keeping the folder; emits how many went. */
  public static Observable<Integer> deleteContents(File directory) {
    return Observable.fromCallable(() -> {
      int deleted = 0;
      File[] files = directory.listFiles();
      if (files != null) {
        for (File file : files) {
          if (file.isFile() && file.delete()) {
            deleted++;
          }
        }
      }
      return deleted;
    });
  }

  private static Observable<File> directory(File directory) {
    return Observable.fromCallable(() -> {
      if (!directory.isDirectory() && !directory.mkdirs()) {
        throw new java.io.IOException("Can't create " + directory);
      }
      return directory;
    });
  }
}
