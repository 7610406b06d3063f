/*
 * Contract for push actions: execute performs the action with an Android Context.
 */
package com.timehop.data.model.push;

import android.content.Context;

public interface PushAction {

  void execute(Context context);
}
