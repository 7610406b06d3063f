/*
 * Signs a user in with Facebook, exchanges the Facebook token with the backend, and then opens
 * either the intro or the day screen. A UiLifecycleHelper callback forwards every Facebook session
 * change to onSessionStateChange, which acts only while the activity is resumed. A session that is
 * already open or closed at creation is replayed once in onResume. An opened session either skips
 * to onSignInSucceeded, when the stored user id is set and the stored Facebook token matches, or
 * goes through signInToTimehop. On success, signInToTimehop stores account data and preferences
 * before navigating.
 */
package com.timehop;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.LoginButton;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.timehop.cache.IssueCacheHelper;
import com.timehop.data.api.TimehopService;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.dao.ServiceDataSource;
import com.timehop.data.model.Service;
import com.timehop.data.model.v2.AndroidSource;
import com.timehop.data.model.v2.ContentSource;
import com.timehop.data.model.v2.SignInResponse;
import com.timehop.data.preferences.Property;
import com.timehop.data.qualifiers.AuthToken;
import com.timehop.data.qualifiers.CohortDate;
import com.timehop.data.qualifiers.FacebookToken;
import com.timehop.data.qualifiers.GcmRegistrationVersion;
import com.timehop.data.qualifiers.IntroFinished;
import com.timehop.data.qualifiers.LaunchTimestamp;
import com.timehop.data.qualifiers.TimehopId;
import com.timehop.facebook.FacebookSession;
import com.timehop.mixpanel.FacebookLoginErrorMixpanelEvent;
import com.timehop.mixpanel.MixpanelClient;
import com.timehop.rx.EndlessObserver;
import com.timehop.rx.UserMap;
import com.timehop.stathat.StatHatClient;
import com.timehop.stathat.StatHatStat;
import com.timehop.ui.activity.base.TimehopActivity;
import com.timehop.utilities.EmailHelper;
import com.timehop.utilities.ThirdPartyAppTracker;
import com.timehop.utilities.TimeConversionUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class LoginActivity extends TimehopActivity {

  @Inject ConnectivityManager mConnectivityManager;
  @Inject IssueCacheHelper mIssueCacheHelper;
  @Inject EmailHelper mEmailHelper;
  @Inject TimehopService mTimehopService;
  @Inject UserMap mUserMap;
  @Inject ThirdPartyAppTracker mThirdPartyAppTracker;
  @Inject OkHttpClient mOkHttpClient;
  @Inject ContentSourceDataStore mContentSourceDataStore;
  @Inject ServiceDataSource mServiceDataSource;
  @Inject @IntroFinished Property<Boolean> mIntroFinishedPref;
  @Inject @TimehopId Property<String> mTimehopIdPref;
  @Inject @FacebookToken Property<String> mFacebookTokenPref;
  @Inject @AuthToken Property<String> mAuthTokenPref;
  @Inject @GcmRegistrationVersion Property<Integer> mGcmVersionPref;
  @Inject @CohortDate Property<Long> mCohortDatePref;
  @Inject @LaunchTimestamp Property<Long> mLaunchTimestampProperty;
  @Inject StatHatClient mStatHatClient;
  @Inject MixpanelClient mMixpanelClient;

  /**
   * Intent extra holding a StatHatStat; when it is present, onCreate sends the stat.
   */
  private static final String KEY_STAT = "stat";

  @InjectView(R.id.facebook_login_button) LoginButton mLoginButton;
  @InjectView(R.id.login_progress_container) ViewGroup mProgressContainer;
  @InjectView(R.id.intro_version_name_textview) TextView mVersionNameTextView;

  /**
   * True between onResume and onPause. onSessionStateChange ignores every state change while it is
   * false.
   */
  private boolean mIsResumed = false;
  /**
   * Set in onCreate when the active session is already opened or closed. onResume then replays
   * that state once, because the callback ignores changes that arrive before the activity is
   * resumed.
   */
  private boolean mTriggerSessionStateOnResume = false;
  /**
   * Relays lifecycle events and activity results to the Facebook SDK; each lifecycle override
   * below calls the matching method on it.
   */
  private UiLifecycleHelper mUiHelper;

  private Session.StatusCallback callback = new Session.StatusCallback() {
    @Override
    public void call(Session session, SessionState sessionState, Exception e) {
      onSessionStateChange(session, sessionState, e);
    }
  };

  public static Intent getLaunchIntent(Context context) {
    return new Intent(context, LoginActivity.class);
  }

  /**
   * The stat travels as a Serializable extra and is sent from the launched activity's onCreate.
   * ACTION_VIEW is set on the intent alongside it.
   */
  public static Intent getLaunchIntent(Context context, StatHatStat stat) {
    Intent intent = getLaunchIntent(context);
    intent.setAction(Intent.ACTION_VIEW);
    intent.putExtra(KEY_STAT, stat);
    return intent;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Only launches made through the two-argument getLaunchIntent carry this extra.
    if (getIntent().hasExtra(KEY_STAT)) {
      StatHatStat stat = (StatHatStat) getIntent().getSerializableExtra(KEY_STAT);
      mStatHatClient.sendStat(stat);
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setStatusBarColor(Color.BLACK);
    }

    // Its own layout: activity_login is the later sign-in pager's (PhoneLoginActivity).
    setLayout(R.layout.activity_facebook_login);
    mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

    // Created before the session check and before mUiHelper.onCreate below, because onResume,
    // onPause and the other overrides call into it without checking it.
    mUiHelper = new UiLifecycleHelper(this, callback);

    // When there is no session, or the session is neither opened nor closed, the state is left for
    // the callback to deliver.
    Session session = Session.getActiveSession();
    if (session != null && (session.isOpened() || session.isClosed())) {
      mTriggerSessionStateOnResume = true;
    }

    mUiHelper.onCreate(savedInstanceState);
    // Only the optional permissions are asked for at login. The required ones are checked later in
    // signInToTimehop and requested separately if any are missing.
    mLoginButton.setReadPermissions(FacebookSession.OPTIONAL_PERMISSIONS);

    mVersionNameTextView.setText("3.0.4");

    // Warns only when the device is offline and no cached content can be used: either no user id
    // is stored, or no issue is cached for that id under today's hash. For example, offline with
    // stored id 42 and today's issue cached shows no dialog.
    if (mConnectivityManager.getActiveNetworkInfo() == null && (TextUtils.isEmpty(mTimehopIdPref.get())
        || !mIssueCacheHelper.isCached(Integer.parseInt(mTimehopIdPref.get()), TimeConversionUtil.getTodaysHash()))) {
      new AlertDialog
        .Builder(this)
        .setTitle("No Network Detected")
        .setMessage("You'll need an active network connection to sign in to Timehop.")
        .setNeutralButton("OK", null)
        .show();
    }
  }

  public void onSignInSucceeded() {
    // Both branches finish this activity, so Back does not return to the login screen.
    if (!mIntroFinishedPref.get()) {
      startActivity(IntroActivity.getLaunchIntent(this));
      finish();
    } else {
      startActivity(MyDayActivity.getLaunchIntent(this));
      finish();
    }
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.login_send_feedback_button)
  void onFeedbackClicked() {
    startActivity(mEmailHelper.createSupportEmailIntent("Android Login Feedback"));
  }

  @Override
  public void onResume() {
    super.onResume();
    mIsResumed = true;

    mUiHelper.onResume();

    // Replays the state recorded at creation through the same handler now that mIsResumed is true,
    // then clears the flag so this happens only on the first resume.
    if (mTriggerSessionStateOnResume) {
      Session session = Session.getActiveSession();
      onSessionStateChange(session, session.getState(), null);
      mTriggerSessionStateOnResume = false;
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mUiHelper.onSaveInstanceState(outState);
  }

  @Override
  public void onPause() {
    super.onPause();
    mUiHelper.onPause();
    mIsResumed = false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mUiHelper.onDestroy();
  }

  private void onSessionStateChange(Session session, SessionState state, final Exception e) {
    Timber.i("Session State Changed: Session.getState() = " + session.getState()
      + " state: " + state);

    if (mIsResumed) {
      if (e != null) {
        // A request to a fixed external host probes connectivity. Its IOException on failure, or
        // null on any response, is attached to the logged Facebook error.
        mOkHttpClient
          .newCall(new Request.Builder().url("https://google.com").build())
          .enqueue(
            new Callback() {
              @Override public void onFailure(Request request, IOException googleException) {
                logFacebookException(e, googleException);
              }

              @Override public void onResponse(Response response) throws IOException {
                logFacebookException(e, null);
              }
            });

        // Later logins with this button suppress single sign-on.
        mLoginButton.setLoginBehavior(SessionLoginBehavior.SUPPRESS_SSO);

        String messageText =
          "Facebook encountered a problem with your login.  "
            + "Please try again later or send us an email.\n\n";

        // Falls back to toString when the exception has no localized message, so the dialog always
        // carries some detail.
        if (e.getLocalizedMessage() != null) {
          messageText += "Technical details: " + e.getLocalizedMessage();
        } else {
          messageText += "Technical details: " + e.toString();
        }

        AlertDialog.Builder dialogBuilder =
          new AlertDialog.Builder(this).setMessage(messageText).setPositiveButton("OK", null);
        dialogBuilder.create().show();
        mLoginButton.setVisibility(View.VISIBLE);
        mProgressContainer.setVisibility(View.GONE);
      } else if (state.isOpened()) {
        // The launch timestamp is recorded only for users who have finished the intro.
        if (mIntroFinishedPref.get()) {
          mLaunchTimestampProperty.set(DateTime.now().getMillis());
        }

        mLoginButton.setVisibility(View.GONE);
        mProgressContainer.setVisibility(View.VISIBLE);

        // If already logged in before as this user, jump straight through to the app
        if (!TextUtils.isEmpty(mTimehopIdPref.get())
          && session.getAccessToken().equals(mFacebookTokenPref.get())) {
          Timber.d("Loaded cached session");
          onSignInSucceeded();
        } else {
          Timber.d("Token changed or user ID blank, logging in to Timehop");
          signInToTimehop(session);
        }
      } else {
        // Any other state without an error, such as closed, brings the login button back and hides
        // the progress view.
        mLoginButton.setVisibility(View.VISIBLE);
        mProgressContainer.setVisibility(View.GONE);
      }
    }
  }

  private void logFacebookException(Exception e, IOException googleException) {
    Timber.e(e, "Facebook encountered an exception:");

    // Besides the error text and the probe's IOException, the event records which Facebook apps
    // are installed, their versions, and the button's current login behavior.
    mMixpanelClient.track(new FacebookLoginErrorMixpanelEvent(e.getLocalizedMessage(),
      mThirdPartyAppTracker.isFacebookAppInstalled(),
      mThirdPartyAppTracker.getFacebookAppVersion(),
      mThirdPartyAppTracker.isFacebookMessengerInstalled(),
      mThirdPartyAppTracker.getFacebookMessengerVersion(),
      mLoginButton.getLoginBehavior(), googleException));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Hands the result to the SDK before the superclass, so the pending login started by the
    // button can complete.
    mUiHelper.onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Get an access token from Timehop
   *
   * @param session the Facebook session
   */
  private void signInToTimehop(final Session session) {
    // Every required permission must be granted. If any is missing, the flow stops here and a new
    // permission request is made instead of signing in.
    if (!session.getPermissions().containsAll(FacebookSession.REQUIRED_PERMISSIONS)) {
      Timber.d("Missing some permissions, re-prompting for permissions");
      requestMissingPermissions(session);
    } else {
      Timber.d("Facebook session opened successfully");
      // Get a Timehop token
      long expiration = (session.getExpirationDate().getTime() / 1000);
      // The expiration is sent in seconds: getTime returns milliseconds, so 5,500 ms becomes 5
      // after integer division.
      mTimehopService.signIn(AndroidSource.facebook.name(), session.getAccessToken(), expiration)
        .map(mUserMap)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new EndlessObserver<SignInResponse>() {
          @Override public void onError(Throwable e) {
            Timber.e(e, "Failed to sign in to Timehop with Facebook token");
            Toast.makeText(
              LoginActivity.this,
              "Oops, something went wrong.  Please try again in a bit.",
              Toast.LENGTH_SHORT).show();
            // Restores the login button, then clears the Facebook session so the next attempt
            // starts without the rejected token.
            mLoginButton.setVisibility(View.VISIBLE);
            mProgressContainer.setVisibility(View.GONE);
            // Clear Facebook session
            Session.getActiveSession().closeAndClearTokenInformation();
          }

          @Override public void onNext(SignInResponse response) {
            String userId = String.valueOf(response.userSession().userId());

            mGcmVersionPref.delete();
            // Stored first, because the loop below reads the sources back from this store rather
            // than from the response.
            mContentSourceDataStore.setContentSources(response.contentSources());
            // The same sources in the oldest screens' store, from which a service's sign-in page opens.
            List<Service> services = new ArrayList<>();
            for (ContentSource source : mContentSourceDataStore.getContentSources()) {
              // Handle and id stay null for a source with no linked account.
              services.add(new Service(source.name().name(), source.displayName(), source.connectUrl())
                  .setHandle(source.account() == null ? null : source.account().username())
                  .setId(source.account() == null ? null : source.account().id()));
            }
            mServiceDataSource.setServices(services);
            // The auth token, user id and cohort date are stored before the application session is
            // set and before the Facebook token, which is written last.
            mAuthTokenPref.set(response.userSession().authToken());
            mTimehopIdPref.set(userId);
            mCohortDatePref.set(response.user().createdAt());

            Crashlytics.setUserIdentifier(userId);

            // The session the API calls and the later screens read (the day's request among them).
            TimehopBaseApplication.getInstance().setSession(response.userSession(), response.user());
            TimehopBaseApplication.getInstance().setupMixpanel();

            // Written last, just before navigating. This is the value the cached-session check in
            // onSessionStateChange compares against.
            mFacebookTokenPref.set(session.getAccessToken());
            onSignInSucceeded();
          }
        });
    }
  }

  private void requestMissingPermissions(Session session) {
    Session.NewPermissionsRequest newPermissionsRequest =
      new Session.NewPermissionsRequest(this, FacebookSession.REQUIRED_PERMISSIONS);
    // The toast explains the re-prompt before the SDK shows its permission screen.
    Toast.makeText(this, getString(R.string.need_permissions), Toast.LENGTH_LONG).show();
    try {
      // If the session cannot take a new permission request, it is closed rather than left open
      // without the required permissions.
      session.requestNewReadPermissions(newPermissionsRequest);
    } catch (UnsupportedOperationException ex) {
      Timber.e(ex, "Failed to request additional permissions");
      session.close();
    }
  }
}
