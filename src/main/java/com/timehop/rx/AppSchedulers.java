package com.timehop.rx;

import rx.functions.Action1;

import timber.log.Timber;

/** The error callbacks the older screens hand to their subscriptions. */
public final class AppSchedulers {
  private AppSchedulers() {}

  /** Reports an error no one expected. */
  public static Action1<Throwable> errorHandler() {
    return errorHandler(null);
  }

  public static Action1<Throwable> errorHandler(String message) {
    return throwable -> Timber.e(throwable, message != null ? message : "Unhandled error");
  }

  /** Logs an error the screen can live with. */
  public static Action1<Throwable> logError() {
    return logError(null);
  }

  public static Action1<Throwable> logError(String message) {
    return throwable -> Timber.w(throwable, message != null ? message : "Error");
  }

  public static Action1<Throwable> logErrorWithMessage(String message) {
    return logError(message);
  }
}
