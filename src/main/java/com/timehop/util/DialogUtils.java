package com.timehop.util;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Messages the intro steps show over their content, with one action to carry on. */
public final class DialogUtils {
  private DialogUtils() {}

  public static void showMessage(View view, String message, View.OnClickListener onContinue) {
    Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
        .setAction("Continue", onContinue)
        .show();
  }

  public static void showError(View view, String message, View.OnClickListener onRetry) {
    Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
        .setAction("Retry", onRetry)
        .show();
  }
}
