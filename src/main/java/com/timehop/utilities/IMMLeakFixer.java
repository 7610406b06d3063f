/*
 * Uses reflection to clear view references held in private fields of the system
 * InputMethodManager, but only when those views belong to the given Context. It tries three field
 * names in a fixed order and logs each failure without stopping.
 */
package com.timehop.utilities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

import timber.log.Timber;

public final class IMMLeakFixer {

  public static void fixInputMethodManagerLeak(Context destContext) {
    if (destContext == null) {
      return;
    }
    InputMethodManager inputMethodManager = (InputMethodManager)
        destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputMethodManager == null) {
      return;
    }
    String []arr = new String[] {"mCurRootView", "mServedView", "mNextServedView"};
    Field field;
    Object obj_get;
    for (int i = 0; i < arr.length; i++) {
      String param = arr[i];
      try {
        // getDeclaredField looks only at the runtime class. If a name is absent, the
        // NoSuchFieldException is caught below and logged, and the loop goes on to the next name.
        field = inputMethodManager.getClass().getDeclaredField(param);
        if (!field.isAccessible()) {
          field.setAccessible(true);
        }
        obj_get = field.get(inputMethodManager);
        if (obj_get != null && obj_get instanceof View) {
          View v_get = (View) obj_get;
          // A field is cleared only when its view's Context is the very same object. The first
          // view that belongs to another Context ends the whole loop, leaving the later fields
          // untouched.
          if (v_get.getContext() == destContext) {
            field.set(inputMethodManager, null);
          } else {
            break;
          }
        }
      } catch (Exception e) {
        Timber.e(e, "IMM leak fixing failed");
      }
    }
  }

}
