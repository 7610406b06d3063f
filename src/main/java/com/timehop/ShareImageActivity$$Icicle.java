/*
 * Saves the activity's mShareLayoutType into a Bundle and reads it back, under a key made of a
 * fixed prefix plus the field name, so save and restore must build the same key. The parent helper
 * is a no-op; it is called before writing on save and after reading on restore.
 */
package com.timehop;

import android.os.Bundle;

import com.timehop.ui.views.ShareLayout;

import icepick.StateHelper;

public class ShareImageActivity$$Icicle implements StateHelper<Bundle> {

  private final StateHelper<Bundle> parent = (StateHelper<Bundle>) StateHelper.NO_OP;

  private static final String BASE_KEY = "com.timehop.ShareImageActivity$$Icicle.";

  @Override public Bundle restoreInstanceState(Object target, Bundle savedInstanceState) {
    // With no saved bundle the field is left untouched, so the activity keeps its NORMAL default.
    if (savedInstanceState == null) {
      return null;
    }
    com.timehop.ShareImageActivity view = (com.timehop.ShareImageActivity) target;
    view.mShareLayoutType = (ShareLayout.Type) savedInstanceState.getSerializable(BASE_KEY + "mShareLayoutType");
    return parent.restoreInstanceState(target, savedInstanceState);
  }

  @Override
  public Bundle saveInstanceState(Object target, Bundle outState) {

    parent.saveInstanceState(target, outState);
    com.timehop.ShareImageActivity view = (com.timehop.ShareImageActivity) target;
    outState.putSerializable(BASE_KEY + "mShareLayoutType", view.mShareLayoutType);

    return outState;
  }
}
