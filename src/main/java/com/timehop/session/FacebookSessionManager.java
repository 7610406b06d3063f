/*
 * Drives Facebook login and data-access reauthorization through LoginManager, returning each
 * outcome as an Observable. login() and reauthorize() hand out the shared loginSubject. The
 * FacebookCallback methods fill it with a token or an error and then clear it, so the next call
 * gets a fresh subject. Activity results from the caller's stream are forwarded to
 * callbackManager, and that forwarding is what makes the callbacks fire. When a login fails or is
 * cancelled but the held token is still valid, callers receive that token instead.
 */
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
import com.timehop.results.ActivityResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.AsyncSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

/**
 * Handles Facebook login and reauthorization with the read permissions in {@link #PERMISSION_SET}.
 */
public class FacebookSessionManager implements FacebookCallback<LoginResult> {
  /**
   * Read permissions asked for at login, filled in the static block below.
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
   * Pending login result. Calls that overlap before a callback fires get the same subject; being
   * an AsyncSubject, it emits only its last value, and only once it completes.
   */
  AsyncSubject<AccessToken> loginSubject;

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
  public Observable<AccessToken> login(AppCompatActivity activityContext, PublishSubject<ActivityResult> activityResultEvents) {
    AccessToken token = accessTokenLiveData.getValue();
    // An existing token is returned as-is unless it is missing or isExpired() is true.
    if (token == null || token.isExpired()) {
      // Drops the missing or expired session before the login dialog is shown.
      loginManager.logOut();

      if (loginSubject == null) loginSubject = AsyncSubject.create();
      loginManager.setLoginBehavior(LoginBehavior.DIALOG_ONLY);

      // Forwarding starts as soon as this method is called, not on subscribe, and stops through
      // doFinally when the returned stream ends or is disposed.
      Disposable disposable = activityResultEvents
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> callbackManager.onActivityResult(result.requestCode, result.resultCode, result.data));

      // The dialog opens on each subscribe, not when login() is called, so an Observable that is
      // never subscribed never prompts.
      return loginSubject
        .doOnSubscribe(o -> loginManager.logInWithReadPermissions(activityContext, PERMISSION_SET))
        .doFinally(disposable::dispose);
    }

    // A usable token is emitted at once with no UI.
    return Observable.just(token);
  }

  @Override public void onSuccess(LoginResult result) {
    // A callback with no pending subject only clears the field.
    if (loginSubject != null) {
      loginSubject.onNext(result.getAccessToken());
      loginSubject.onComplete();
    }
    loginSubject = null;
  }

  @Override public void onError(FacebookException error) {
    if (loginSubject != null) {
      AccessToken token = accessTokenLiveData.getValue();
      // Login failed, but the current token has neither isExpired() nor isDataAccessExpired() set,
      // so callers get that token instead of the error.
      if (token != null && !isTokenExpiringSoon(token, false)) {
        loginSubject.onNext(token);
        loginSubject.onComplete();
      } else {
        loginSubject.onError(error);
      }
    }
    loginSubject = null;
  }

  /**
   * Follows onError, but without a valid token it fails with OperationCanceledException.
   */
  @Override public void onCancel() {
    if (loginSubject != null) {
      AccessToken token = accessTokenLiveData.getValue();
      if (token != null && !isTokenExpiringSoon(token, false)) {
        loginSubject.onNext(token);
        loginSubject.onComplete();
      } else {
        loginSubject.onError(new OperationCanceledException());
      }
    }
    loginSubject = null;
  }

  /**
   * Without a usable token this falls back to a full login(). Otherwise, on subscribe, it asks
   * only for renewed data access, without logging out or changing the login behavior, and counts
   * one stat event for each emitted token.
   */
  public Observable<AccessToken> reauthorize(AppCompatActivity activityContext, PublishSubject<ActivityResult> activityResultEvents) {
    AccessToken token = accessTokenLiveData.getValue();
    if (token == null || token.isExpired()) {
      return login(activityContext, activityResultEvents);
    }

    if (loginSubject == null) loginSubject = AsyncSubject.create();

    Disposable disposable = activityResultEvents
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> callbackManager.onActivityResult(result.requestCode, result.resultCode, result.data));

    return loginSubject
        .doOnSubscribe(o -> loginManager.reauthorizeDataAccess(activityContext))
        .doOnNext(o -> Analytics.logStatEvent("android.facebook.token.data.refresh", 1))
        .doFinally(disposable::dispose);
  }

  /**
   * True when isExpired() or isDataAccessExpired() is true, and false for a null token; with
   * logEvents set, each condition bumps its own counter.
   */
  public static boolean isTokenExpiringSoon(AccessToken token, boolean logEvents) {
    boolean expiresSoon = false;
    if (token != null) {
      if (token.isExpired()) {
        expiresSoon = true;
        if (logEvents) Analytics.logStatEvent("android.facebook.token.expired.auth", 1);
      }
      if (token.isDataAccessExpired()) {
        expiresSoon = true;
        if (logEvents) Analytics.logStatEvent("android.facebook.token.expired.data", 1);
      }
    }
    return expiresSoon;
  }
}
