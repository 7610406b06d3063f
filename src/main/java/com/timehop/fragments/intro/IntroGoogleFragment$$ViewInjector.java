/*
 * Binds IntroGoogleFragment's button view by id and routes its debounced clicks to
 * onConnectClicked, while reset clears the field again.
 */
package com.timehop.fragments.intro;

import android.view.View;

import butterknife.ButterKnife;

import com.timehop.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class IntroGoogleFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final IntroGoogleFragment target, Object source) {
    View view;
        // The description string names the field and method, for the error raised when the
        // required id is absent.
        view = finder.findRequiredView(source, R.id.intro_connect_google_button, "field 'mButton' and method 'onConnectClicked'");
    target.mButton = (android.widget.Button) view;
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onConnectClicked();
            }
          });
  }

  /**
   * Only the field is cleared; the listener set in inject stays on the view itself.
   */
  public static void reset(IntroGoogleFragment target) {
    target.mButton = null;
  }


}
