package com.timehop.analytics.drivers;

import android.os.Bundle;

import com.timehop.analytics.AnalyticsDriver;

import d.e.a.a_2;
import d.e.a.c.F;
import d.e.a.c.G;
import d.e.a.c.b_2;
import d.e.a.c.l;
import d.e.a.c.s;
import d.e.a.c.t;
import d.e.a.c.u;

import f.b.a.a.c_2;

import java.util.Locale;

/**
 * Keeps state across calls. signUpType from identifyUser is attached to later sign-up and login
 * events, and issueLength from event 12 feeds event 24.
 */
public final class FabricDriver implements AnalyticsDriver {

  public String signUpType;
  public int issueLength;
  public boolean hasCompletedDay = false;

  @Override
  public void identifyUser(Bundle userinfo) {
    if (userinfo != null) {
      if (c_2.i()) {
        int id = userinfo.getInt("user_id");
        a_2.b(String.valueOf(id));
      }
      // Locale.US keeps lower-casing independent of the device language. A missing type becomes
      // "".
      signUpType = userinfo.getString("user_signup_type", "").toLowerCase(Locale.US);
    }
  }

  @Override
  public void logEvent(int event, Bundle params) {
    // Events not listed are ignored. Events 42, 20, 12 and 52 read params, so it must be non-null
    // for them.
    switch (event) {
      case 42: {
        b_2 answers = b_2.x();
        F share = new F();
        share.d(params.getString("service", "").toLowerCase(Locale.US));
        share.b(params.getString("content_type"));
        share.c(params.getString("Content Type"));
        share.a(params.getString("Frame"));
        answers.a(share);
        break;
      }
      case 20: {
        String contentType = params.getString("content_type");
        l ce = new l();
        ce.b(contentType);
        ce.c(params.getString("type"));
        String name = params.getString("content_name");
        if (name != null) {
          ce.a(name);
        }
        b_2.x().a(ce);
        break;
      }
      case 12:
        // Saved for the completed-day report. It stays 0 if event 24 arrives before any event 12.
        issueLength = params.getInt("size");
        b_2.x().a(new t());
        break;
      case 24:
        // Reported at most once per driver instance
        if (!hasCompletedDay) {
          b_2 answers = b_2.x();
          s completed = new s();
          completed.a(Integer.valueOf(issueLength));
          completed.a(true);
          answers.a(completed);
          hasCompletedDay = true;
        }
        break;
      case 52:
        // New users are reported as sign-ups, others as logins
        if (params.getBoolean("New User", false)) {
          b_2 answers = b_2.x();
          G signUp = new G();
          signUp.a(signUpType);
          signUp.a(true);
          answers.a(signUp);
        } else {
          b_2 answers = b_2.x();
          u login = new u();
          login.a(signUpType);
          login.a(true);
          answers.a(login);
        }
        break;
    }
  }
}
