package com.timehop.session;

import android.os.OperationCanceledException;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.timehop.analytics.Analytics;
import com.timehop.events.ActivityResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.f0.a;
import io.reactivex.f0.b_2;

import java.util.ArrayList;

/**
 * Handles Facebook login and reauthorization with the read permissions in {@link #PERMISSION_SET}.
 */
public class FacebookSessionManager implements FacebookCallback<LoginResult> {
  /**
   * Every login requests exactly these entries; the list is public and mutable, so changes affect
   * all later logins.
   */
  public static final ArrayList<String> PERMISSION_SET = new ArrayList<>(10);

  static {
    PERMISSION_SET.add("public_profile");
    PERMISSION_SET.add("email");
    PERMISSION_SET.add("user_birthday");
    PERMISSION_SET.add("user_events");
    PERMISSION_SET.add("user_photos");
    PERMISSION_SET.add("user_videos");
    PERMISSION_SET.add("user_posts");
  }

  public final AccessTokenLiveData accessTokenLiveData;
  public final LoginManager loginManager;
  public final CallbackManager callbackManager;

  /**
   * Shared by pending login and reauthorize calls; set back to null after every callback so the
   * next call starts with a new one.
   */
  a<AccessToken> loginSubject;

  public FacebookSessionManager() {
    // Setup Facebook
    loginManager = LoginManager.getInstance();
    callbackManager = CallbackManager.Factory.create();
    accessTokenLiveData = new AccessTokenLiveData();

    // Use this object to handle callbacks
    loginManager.registerCallback(callbackManager, this);
  }

  /**
   * Logs into Facebook with the permissions in {@link #PERMISSION_SET}, unless a valid token already exists.
   */
  public Observable<AccessToken> login(AppCompatActivity activityContext, b_2<ActivityResult> activityResultEvents) {
    AccessToken token = accessTokenLiveData.getValue();
    // An existing token is returned as-is unless it is missing or y() is true.
    if (token == null || token.y()) {
      loginManager.o();

      // A subject that is still pending is reused, so overlapping callers get the same result.
      if (loginSubject == null) loginSubject = a.e0();
      loginManager.setLoginBehavior(LoginBehavior.DIALOG_ONLY);

      // Forwards activity results to the callback manager so they reach onSuccess, onError or
      // onCancel; the subscription is disposed through the returned stream.
      Disposable disposable = activityResultEvents
        .S(AndroidSchedulers.mainThread())
        .P(result -> callbackManager.onActivityResult(result.requestCode, result.resultCode, result.data));

      return loginSubject
        .t(o -> loginManager.l(activityContext, PERMISSION_SET))
        .p(disposable::dispose);
    }

    return Observable.H(token);
  }

  @Override public void onSuccess(LoginResult result) {
    if (loginSubject != null) {
      loginSubject.d(result.getAccessToken());
      loginSubject.a();
    }
    loginSubject = null;
  }

  @Override public void onError(FacebookException error) {
    if (loginSubject != null) {
      AccessToken token = accessTokenLiveData.getValue();
      // Login failed, but the current token has neither y() nor x() set, so callers get that token
      // instead of the error.
      if (token != null && !isTokenExpiringSoon(token, false)) {
        loginSubject.d(token);
        loginSubject.a();
      } else {
        loginSubject.b(error);
      }
    }
    loginSubject = null;
  }

  @Override public void onCancel() {
    if (loginSubject != null) {
      AccessToken token = accessTokenLiveData.getValue();
      if (token != null && !isTokenExpiringSoon(token, false)) {
        loginSubject.d(token);
        loginSubject.a();
      } else {
        // With no usable token, a cancelled login is reported as an OperationCanceledException.
        loginSubject.b(new OperationCanceledException());
      }
    }
    loginSubject = null;
  }

  public Observable<AccessToken> reauthorize(AppCompatActivity activityContext, b_2<ActivityResult> activityResultEvents) {
    AccessToken token = accessTokenLiveData.getValue();
    // Without a usable token, reauthorization falls back to a full login.
    if (token == null || token.y()) {
      return login(activityContext, activityResultEvents);
    }

    if (loginSubject == null) loginSubject = a.e0();

    Disposable disposable = activityResultEvents
        .S(AndroidSchedulers.mainThread())
        .P(result -> callbackManager.onActivityResult(result.requestCode, result.resultCode, result.data));

    return loginSubject
        .t(o -> loginManager.s(activityContext))
        .s(o -> Analytics.logCount("android.facebook.token.data.refresh", 1))
        .p(disposable::dispose);
  }

  /**
   * True when y() or x() is true, and false for a null token; with logEvents set, each condition
   * bumps its own counter.
   */
  public static boolean isTokenExpiringSoon(AccessToken token, boolean logEvents) {
    boolean expiresSoon = false;
    if (token != null) {
      if (token.y()) {
        expiresSoon = true;
        if (logEvents) Analytics.logCount("android.facebook.token.expired.auth", 1);
      }
      if (token.x()) {
        expiresSoon = true;
        if (logEvents) Analytics.logCount("android.facebook.token.expired.data", 1);
      }
    }
    return expiresSoon;
  }
}
