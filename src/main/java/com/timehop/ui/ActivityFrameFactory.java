/*
 * Supplies an ActivityFrame for a given TimehopActivity; DEFAULT returns one whose content view is
 * the platform content container and whose resume hook does nothing.
 */
package com.timehop.ui;

import android.view.ViewGroup;

import com.timehop.ui.activity.base.TimehopActivity;

public interface ActivityFrameFactory {

  ActivityFrameFactory DEFAULT = new ActivityFrameFactory() {
    @Override
    public ActivityFrame get(final TimehopActivity activity) {
      return new ActivityFrame() {
        @Override
        public ViewGroup getContentView() {
          return (ViewGroup) activity.findViewById(android.R.id.content);
        }

        @Override
        public void onActivityResumed() {}
      };
    }
  };

  ActivityFrame get(TimehopActivity activity);
}
