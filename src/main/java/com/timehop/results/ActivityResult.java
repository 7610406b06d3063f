package com.timehop.results;

import android.content.Intent;

/** A result the screen received (an activity's result, or a permission's grant), handed on to who waits for it. */
public final class ActivityResult {
  public final int requestCode;
  public final int resultCode;
  public final Intent data;

  public ActivityResult(int requestCode, int resultCode, Intent data) {
    this.requestCode = requestCode;
    this.resultCode = resultCode;
    this.data = data;
  }
}
