package com.timehop.data.model.push;

import android.content.Context;

/**
 * Push action that does nothing when executed.
 */
public class UnknownAction implements PushAction {

  /**
   * Has no effect, so an unrecognised action is simply ignored.
   */
  @Override public void execute(Context context) {

  }
}
