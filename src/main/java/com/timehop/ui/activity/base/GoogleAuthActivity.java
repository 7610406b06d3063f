/*
 * Base for logged-in screens that sign in with Google. Every activity result goes to the injected
 * GoogleAuthHelper with this activity as its callback target, and a failed sign-in shows a
 * failed_to_connect snackbar over the content view.
 */
package com.timehop.ui.activity.base;

import android.content.Context;
import android.content.Intent;

import com.timehop.R;
import com.timehop.utilities.GoogleAuthCallbacks;
import com.timehop.utilities.GoogleAuthHelper;
import com.timehop.utilities.Snacker;

import javax.inject.Inject;

public abstract class GoogleAuthActivity extends TimehopLoggedInActivity implements GoogleAuthCallbacks {
  @Inject GoogleAuthHelper googleAuthHelper;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    googleAuthHelper.onActivityResult(requestCode, resultCode, data, this);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void onGoogleAuthSuccess() { }
  @Override public void onGoogleAuthFailed(Throwable e) {
    Snacker.snack(getContentView(), getString(R.string.failed_to_connect));
  }

  /**
   * Returns the activity itself as the Context that the GoogleAuthCallbacks interface requires.
   */
  @Override public Context getContext() { return this; }
}
