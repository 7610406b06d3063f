/*
 * Shows the user's day. On resume it sends users without a valid session to the login screen,
 * fetches the day's issue when none is held or settings or connected sources changed, and
 * otherwise reveals the content already loaded. loadDay pairs the issue request with a Facebook
 * session check, and onIssueLoaded hands the issue to the fragment and swaps the progress view for
 * the content. A settings badge count appears three seconds after the menu is built.
 */
package com.timehop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import butterknife.InjectView;

import com.facebook.FacebookAuthorizationException;
import com.facebook.Session;
import com.squareup.otto.Subscribe;
import com.timehop.data.api.AppOpenTracker;
import com.timehop.data.api.FeatureClient;
import com.timehop.data.api.IssueService;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.model.v2.Issue;
import com.timehop.data.otto.event.AuthFailureEvent;
import com.timehop.data.preferences.Property;
import com.timehop.data.qualifiers.AuthToken;
import com.timehop.data.qualifiers.ContentSourceChanged;
import com.timehop.data.qualifiers.DayHash;
import com.timehop.data.qualifiers.SettingsChanged;
import com.timehop.data.qualifiers.TimehopId;
import com.timehop.mixpanel.LoggedOutByClientMixpanelEvent;
import com.timehop.mixpanel.MixpanelClient;
import com.timehop.mixpanel.ScreenshotTakenMixpanelEvent.ScreenType;
import com.timehop.mixpanel.TimeTravelFailedMixpanelEvent;
import com.timehop.rx.EndlessObserver;
import com.timehop.rx.ErrorObserver;
import com.timehop.stathat.StatHatClient;
import com.timehop.ui.activity.base.TimehopActivity;
import com.timehop.ui.fragment.IssueFragment;
import com.timehop.utilities.GcmRegistrationManager;
import com.timehop.utilities.ScreenshotObserver;
import com.timehop.utilities.SessionHelper;
import com.timehop.utilities.TimehopAnimations;

import icepick.Icicle;

import java.util.Random;

import javax.inject.Inject;
import javax.inject.Provider;

import retrofit2.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

import timber.log.Timber;

public class MyDayActivity extends TimehopActivity {

  @Inject AppOpenTracker mAppOpenTracker;
  @Inject IssueService mIssueService;
  @Inject FeatureClient mFeatureClient;
  @Inject GcmRegistrationManager mGcmRegistrationManager;
  @Inject ContentSourceDataStore mContentSourceDataStore;
  @Inject StatHatClient mStatHatClient;
  @Inject SessionHelper mSessionHelper;
  @Inject MixpanelClient mMixpanelClient;

  @Inject @TimehopId
  Property<String> mTimehopIdProperty;

  @Inject @ContentSourceChanged Property<Boolean> mServiceConnectionChangedProperty;

  @Inject @SettingsChanged Property<Boolean> mSettingsChangedProperty;

  @Inject @AuthToken Property<String> mAuthTokenProperty;

  /**
   * Read through a Provider so each get returns the current day hash, which isSessionValid
   * compares with the hash stored when the issue loaded.
   */
  @Inject @DayHash Provider<String> mDayHashProvider;

  @InjectView(R.id.issue_container) ViewGroup mContainer;
  @InjectView(R.id.progressbar) View mProgressBar;
  @InjectView(R.id.toolbar) Toolbar mToolbar;
  @InjectView(R.id.issue_loading_textview) TextView mLoadingTextView;

  private IssueFragment mIssueFragment;
  private ScreenshotObserver mScreenshotObserver;
  @Icicle Issue mIssue;
  private View mBadgeView;
  @Icicle String mIssueId;
  @Icicle boolean mHasAnimatedBadge;
  /**
   * Set when loadDay starts and passed to the response-time stat once the issue arrives.
   */
  private long mRequestStartMillis;

  public static Intent getLaunchIntent(Context context) {
    return new Intent(context, MyDayActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setLayout(R.layout.activity_day);
    setSupportActionBar(mToolbar);
    setTitle("");
    mScreenshotObserver = new ScreenshotObserver(this, ScreenType.Day);
    // The observer is created here and injected by the application component before onResume
    // starts watching.
    TimehopBaseApplication.get(this).getApplicationComponent().inject(mScreenshotObserver);

    String[] messages = getResources().getStringArray(R.array.loading_messages);
    Random random = new Random();
    // nextInt(length) returns 0 to length minus 1, so with five messages any index from 0 to 4 is
    // chosen; an empty array would make nextInt throw.
    mLoadingTextView.setText(messages[random.nextInt(messages.length)]);

    mIssueFragment = (IssueFragment) getFragmentManager().findFragmentById(R.id.issue_fragment);
  }

  @Override
  protected void onResume() {
    super.onResume();

    if (mGcmRegistrationManager.isRegistrationRequired()) {
      mGcmRegistrationManager.registerBackground();
    }

    mScreenshotObserver.startWatching();

    // Exactly one branch runs: a failed session check leaves for login, a missing or stale issue
    // triggers a reload, and a still valid issue just shows the content and hides the progress
    // bar.
    if (!isSessionValid()) {
      showLoginScreen();
    } else if (!isDayValid()) {
      loadDay();
    } else {
      mContainer.setVisibility(View.VISIBLE);
      mProgressBar.setVisibility(View.GONE);
    }

    invalidateOptionsMenu();
  }

  /**
   * Check if a session is in progress.
   */
  private boolean isSessionValid() {
    // A null mIssueId means no issue has loaded yet, so this part passes; once set, a hash that
    // differs from the current one fails the check, so an issue loaded under one day's hash and
    // resumed after the hash changes sends the user to login.
    return (mIssueId == null || mIssueId.equals(mDayHashProvider.get()))
        && !TextUtils.isEmpty(mTimehopIdProperty.get())
        && Session.getActiveSession() != null
        && Session.getActiveSession().isOpened();
  }

  /**
   * Check whether the current day is still valid.
   */
  public boolean isDayValid() {
    // Either change flag being true forces a reload even while an issue is held; nothing in this
    // class resets those flags.
    return (mIssue != null)
        && !mServiceConnectionChangedProperty.get()
        && !mSettingsChangedProperty.get();
  }

  /**
   * Load the most recent Timehop issue and validate the current Facebook session.
   */
  public void loadDay() {
    // Show a loading screen.
    TimehopAnimations.crossfade(mProgressBar, mContainer);
    // Recorded before the request so the stat covers the whole round trip.
    mRequestStartMillis = System.currentTimeMillis();

    mAppOpenTracker.trackAppOpen();

    // Combine the issue request with the Facebook session validation, keeping only the issue.
    Observable.combineLatest(
        mIssueService.getIssue(Integer.parseInt(mTimehopIdProperty.get()), false),
        mSessionHelper.validateFacebookSession(),
        new Func2<Issue, Session, Issue>() {
          @Override
          public Issue call(Issue issue, Session session) {
            // combineLatest emits only once both sources have emitted, so the issue is delivered
            // only after the session check succeeds; the session value itself is dropped.
            return issue;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new EndlessObserver<Issue>() {
              @Override
              public void onError(Throwable e) {
                Timber.e(e, "An error occured while downloading or parsing the user's day.");

                // Branches in order: a Facebook auth rejection signs out. An HTTP error with a
                // 4xx status signs out, since 401 / 100 == 4 while 500 / 100 == 5. An error
                // without a response, such as a network failure, falls through to the dialog.
                if (e instanceof FacebookAuthorizationException) {
                  // Facebook rejected the session, so force a log out.
                  mMixpanelClient.track(new LoggedOutByClientMixpanelEvent());
                  // Clear all session data.
                  mSessionHelper.signOut(true);
                  showLoginScreen();
                }
                else if (e instanceof HttpException && ((HttpException) e).code() / 100 == 4) {
                  // The server answered with a 4xx status.
                  // Clear all session data.
                  mSessionHelper.signOut(true);
                  showLoginScreen();
                } else {
                  AlertDialog alertDialog = new AlertDialog.Builder(MyDayActivity.this)
                      .setMessage("Oh no! We had some trouble time traveling.  We're working on it, why not check back a bit later?")
                      .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                          // Closing the dialog ends the activity, since there is no issue to show.
                          finish();
                        }
                      }).create();

                  alertDialog.show();

                  mMixpanelClient.track(new TimeTravelFailedMixpanelEvent(e.getMessage()));
                }
              }
              @Override
              public void onNext(Issue issue) {
                // Stores the current day hash so later resumes can tell whether this issue belongs
                // to the current day.
                mIssueId = mDayHashProvider.get();
                onIssueLoaded(issue);
              }
            });
  }

  /**
   * Load an issue into the activity, and hide the loading indicator.
   *
   * @param issue The issue to load.
   */
  void onIssueLoaded(Issue issue) {
    mStatHatClient.sendDayResponseTimeStat(mRequestStartMillis);

    // Load the issue into the fragment.
    mFeatureClient.refreshFeatures().subscribe(new ErrorObserver<>());
    mIssue = issue;
    mIssueFragment.setIssue(issue);
    // The arguments are swapped from the call in loadDay, so this reverses that crossfade and
    // reveals the content.
    TimehopAnimations.crossfade(mContainer, mProgressBar);
  }

  /**
   * Shows the UI for logging in/signing up.
   */
  public void showLoginScreen() {
    startActivity(LoginActivity.getLaunchIntent(this));
    // Finishing keeps the user from coming back to this activity with an invalid session.
    finish();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_day, menu);
    mBadgeView = menu.findItem(R.id.settings).getActionView();
    mBadgeView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(SettingsActivity.getLaunchIntent(MyDayActivity.this));
      }
    });

    // The badge is filled in 3000 ms after the menu is built, on the thread that created the
    // Handler.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        updateBadgeText();
      }
    }, 3000);

    return super.onCreateOptionsMenu(menu);
  }

  private void updateBadgeText() {
    if (mBadgeView != null) {
      TextView badgeTextView = (TextView) mBadgeView.findViewById(R.id.badge_label_textview);
      int badgeCount = mContentSourceDataStore.getBadgeCount();
      // A positive count shows the number; zero or a negative count hides the label by scaling it
      // to 0.
      if (badgeCount > 0) {
        if (mHasAnimatedBadge) {
          // The label has bounced in before, so it is set to full size at once instead of
          // animating again.
          badgeTextView.setScaleX(1f);
          badgeTextView.setScaleY(1f);
          badgeTextView.setText(String.valueOf(badgeCount));
        } else {
          // Set before the animation so later updates, and an activity recreated from saved state,
          // skip the bounce.
          mHasAnimatedBadge = true;
          badgeTextView.setText(String.valueOf(badgeCount));
          badgeTextView.animate().scaleX(1f).scaleY(1f).setInterpolator(new BounceInterpolator()).setDuration(1000).start();
        }
      } else {
        badgeTextView.setScaleX(0f);
        badgeTextView.setScaleY(0f);
      }
    }
  }

  /**
   * Delete the Timehop auth token and show the login screen on an auth failure.
   *
   * @param authFailureEvent The auth failure event.
   */
  @Subscribe
  public void onAuthFailure(AuthFailureEvent authFailureEvent) {
    // The token is deleted before leaving so the login screen starts without it.
    mAuthTokenProperty.delete();
    showLoginScreen();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pairs with startWatching in onResume, so screenshots are watched only while the activity is
    // in the foreground.
    mScreenshotObserver.stopWatching();
  }
}
