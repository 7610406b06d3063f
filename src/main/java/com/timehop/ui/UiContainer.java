/*
 * Supplies the ViewGroup an activity's content goes into; DEFAULT returns the android.R.id.content
 * view and does nothing on bind.
 */
package com.timehop.ui;

import android.app.Activity;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public interface UiContainer {
  UiContainer DEFAULT = new UiContainer() {
    @Override public ViewGroup get(Activity activity) {
      return (ViewGroup) ButterKnife.findById(activity, android.R.id.content);
    }

    @Override public void bind() {

    }
  };

  ViewGroup get(Activity activity);

  void bind();
}
