/*
 * Forwards selected analytics events to Crashlytics Answers as share, content-view, level and
 * sign-up or login events, and tags crash reports with the user id. The instance fields carry
 * state between calls. identifyUser has to run before SIGNUP_COMPLETE for a sign-up method to be
 * set, and DAY_CONTENT_PREPATED has to run before ISSUE_COMPLETE for the score to be the issue
 * size.
 */
package com.timehop.analytics.drivers;

import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.LevelEndEvent;
import com.crashlytics.android.answers.LevelStartEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.crashlytics.android.answers.SignUpEvent;
import com.timehop.analytics.Events;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

public final class FabricDriver implements AnalyticsDriver {

  /**
   * Set by identifyUser; it stays null until then, so earlier sign-up or login events carry a null
   * method.
   */
  public String signUpType;
  /**
   * Item count from the last DAY_CONTENT_PREPATED event, later reported as the level score; it is
   * 0 if no such event arrived.
   */
  public int issueLength;
  public boolean hasCompletedDay = false;

  @Override
  public void identifyUser(Bundle userinfo) {
    if (userinfo != null) {
      // The user id is sent only when Fabric is initialized, but the sign-up type below is stored
      // either way.
      if (Fabric.isInitialized()) {
        // getInt returns 0 when user_id is missing, so the identifier then becomes "0".
        int id = userinfo.getInt("user_id");
        Crashlytics.setUserIdentifier(String.valueOf(id));
      }
      // Lowercased with Locale.US so the result does not depend on the device locale; a missing
      // key gives an empty string.
      signUpType = userinfo.getString("user_signup_type", "").toLowerCase(Locale.US);
    }
  }

  @Override
  public void logEvent(int event, Bundle params) {
    // Any event id not listed here is ignored, and the handled cases read params without a null
    // check.
    switch (event) {
      case Events.SHARE_COMPLETED: {
        Answers answers = Answers.getInstance();
        ShareEvent share = new ShareEvent();
        // The service name is lowercased the same way, and a missing service becomes an empty
        // string.
        share.putMethod(params.getString("service", "").toLowerCase(Locale.US));
        share.putContentName(params.getString("content_type"));
        share.putContentType(params.getString("Content Type"));
        share.putContentId(params.getString("Frame"));
        answers.logShare(share);
        break;
      }
      case Events.CONTENT_DISPLAYED: {
        String contentType = params.getString("content_type");
        ContentViewEvent ce = new ContentViewEvent();
        ce.putContentName(contentType);
        ce.putContentType(params.getString("type"));
        String name = params.getString("content_name");
        // The content id is set only when content_name is present.
        if (name != null) {
          ce.putContentId(name);
        }
        Answers.getInstance().logContentView(ce);
        break;
      }
      case Events.DAY_CONTENT_PREPATED:
        issueLength = params.getInt("size");
        Answers.getInstance().logLevelStart(new LevelStartEvent());
        break;
      case Events.ISSUE_COMPLETE:
        // Reported at most once per driver instance
        if (!hasCompletedDay) {
          Answers answers = Answers.getInstance();
          LevelEndEvent completed = new LevelEndEvent();
          completed.putScore(Integer.valueOf(issueLength));
          completed.putSuccess(true);
          answers.logLevelEnd(completed);
          hasCompletedDay = true;
        }
        break;
      case Events.SIGNUP_COMPLETE:
        // New users are reported as sign-ups, others as logins
        if (params.getBoolean("New User", false)) {
          Answers answers = Answers.getInstance();
          SignUpEvent signUp = new SignUpEvent();
          signUp.putMethod(signUpType);
          signUp.putSuccess(true);
          answers.logSignUp(signUp);
        } else {
          Answers answers = Answers.getInstance();
          LoginEvent login = new LoginEvent();
          login.putMethod(signUpType);
          login.putSuccess(true);
          answers.logLogin(login);
        }
        break;
    }
  }
}
