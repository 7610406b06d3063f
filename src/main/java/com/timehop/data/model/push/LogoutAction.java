/*
 * Push action that injects a SessionHelper from the application component when executed, then
 * signs out with true.
 */
package com.timehop.data.model.push;

import android.content.Context;

import com.timehop.TimehopBaseApplication;
import com.timehop.utilities.SessionHelper;

public class LogoutAction extends PushActionWithMessage {

  transient SessionHelper sessionHelper;

  @Override public void execute(Context context) {
    ((TimehopBaseApplication) context.getApplicationContext()).getApplicationComponent().inject(this);
    sessionHelper.signOut(true);
  }

}
