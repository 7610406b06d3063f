/*
 * Binds three views from a LoginActivity layout to its fields and wires the feedback button to
 * onFeedbackClicked. reset clears those view fields again.
 */
package com.timehop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.widget.LoginButton;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.timehop.LoginActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field or method in that failure message.
    view = finder.findRequiredView(source, R.id.facebook_login_button, "field 'mLoginButton'");
    target.mLoginButton = (LoginButton) view;
    view = finder.findRequiredView(source, R.id.login_progress_container, "field 'mProgressContainer'");
    target.mProgressContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.intro_version_name_textview, "field 'mVersionNameTextView'");
    target.mVersionNameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.login_send_feedback_button, "method 'onFeedbackClicked'");
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // quick double tap calls onFeedbackClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onFeedbackClicked();
      }
    });
  }

  public static void reset(com.timehop.LoginActivity target) {
    // Only the view fields are cleared; the click listener stays on the button view.
    target.mLoginButton = null;
    target.mProgressContainer = null;
    target.mVersionNameTextView = null;
  }
}
