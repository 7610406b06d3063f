/*
 * Base for screens that need a signed-in session. It reads the session component from the
 * application and builds a per-activity SessionedActivityComponent from it. It sends the user to
 * DayActivity and finishes itself when there is no session component, when the intro is not
 * complete, or when the observed session becomes null. The session-store subscription exists only
 * between onResume and onPause.
 */
package com.timehop.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;

import com.timehop.DayActivity;
import com.timehop.TimehopBaseApplication;
import com.timehop.dagger.components.SessionComponent;
import com.timehop.dagger.components.SessionedActivityComponent;
import com.timehop.dagger.modules.LoggedInActivityModule;
import com.timehop.data.ObjectStore;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.data.preferences.Property;

import javax.inject.Inject;

import rx.Subscription;

import timber.log.Timber;

public abstract class TimehopLoggedInActivity extends TimehopActivity {
  @Inject public TimehopSession timehopSession;
  @Inject public boolean isLimitedSession;
  @Inject Property<Boolean> introCompleteProperty;
  @Inject ObjectStore<TimehopSession> sessionStore;

  protected SessionedActivityComponent sessionedActivityComponent;

  private Subscription subscription;

  @Override protected void onCreate(Bundle savedInstanceState) {
    SessionComponent sessionComponent = getSessionComponent();
    // Without a session component the login screen is started, but super.onCreate still runs
    // because Android requires it. sessionedActivityComponent then stays null.
    if (null != sessionComponent) {
      sessionedActivityComponent = sessionComponent.plus(new LoggedInActivityModule(this));
    } else {
      showLoginScreen();
    }

    super.onCreate(savedInstanceState);
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // The extra defaults to true. Only an intent that explicitly carries first_launch=false
    // rebuilds the component and replaces timehopSession with the component's current session.
    boolean firstLaunch = intent.getBooleanExtra("first_launch", true);
    if (!firstLaunch) {
      SessionComponent sessionComponent = getSessionComponent();
      if (null != sessionComponent) {
        sessionedActivityComponent = sessionComponent.plus(new LoggedInActivityModule(this));
        timehopSession = sessionComponent.session();
      }
    }
  }

  @Override protected void onStart() {
    super.onStart();
    if (!introCompleteProperty.get()) showLoginScreen();
  }

  @Override protected void onResume() {
    super.onResume();
    subscription = sessionStore.observe().subscribe(session -> {
      Timber.d("Session updated: %s", session);

      // Go back to login when the session is gone, unless the activity is already finishing.
      if (!isFinishing() && session == null) showLoginScreen();
    });
  }

  @Override protected void onPause() {
    super.onPause();
    // Pairs with the subscribe in onResume. Android always calls onPause after onResume, so
    // subscription is set by the time this runs.
    subscription.unsubscribe();
  }

  public void showLoginScreen() {
      startActivity(new Intent(this, DayActivity.class));

      // Finishing after startActivity removes this screen from the back stack, so Back from the
      // login screen does not return to it.
      finish();
  }

  public SessionComponent getSessionComponent() {
    // Casts the application object, so an application of another type throws ClassCastException. A
    // null result is handled by the callers above.
    return ((TimehopBaseApplication) getApplication()).getSessionComponent();
  }
}
