/*
 * Contract for an activity's content container and its resume hook.
 */
package com.timehop.ui;

import android.view.ViewGroup;

public interface ActivityFrame {
  ViewGroup getContentView();
  void onActivityResumed();
}
