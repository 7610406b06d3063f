/*
 * What GoogleAuthHelper needs from its host screen: a context, a way to launch activities for
 * results, and callbacks for the outcome.
 */
package com.timehop.utilities;

import android.content.Context;
import android.content.Intent;

public interface GoogleAuthCallbacks {
  Context getContext();

  void startActivityForResult(Intent intent, int requestCode);

  void onGoogleAuthFailed(Throwable error);

  void onGoogleAuthSuccess();
}
