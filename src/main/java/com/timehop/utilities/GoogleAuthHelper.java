/*
 * Connects the user's Google account for photos to the Timehop service in steps driven by activity
 * results. connect() either opens the account picker (request 1601) or, once an account name is
 * known, goes straight to getCode. getCode shows a progress dialog the user can't cancel, gets a
 * code from Google on an io thread, sends it to connectGoogle and stores the source that comes
 * back. The host must forward onActivityResult here: a chosen account or granted consent (1600)
 * leads back to getCode, and a cancel is reported as a failure. isRunning gates these steps, so
 * after stop() any late results are ignored.
 */
package com.timehop.utilities;

import android.accounts.AccountManager;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.AccountPicker;
import com.timehop.WebViewActivity;
import com.timehop.data.api.TimehopService;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.model.v2.AndroidSource;
import com.timehop.data.model.v2.ContentSource;
import com.timehop.data.preferences.Property;
import com.timehop.rx.EndlessObserver;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public final class GoogleAuthHelper {
  final TimehopService timehopService;
  final ContentSourceDataStore contentSourceDataStore;
  final Property<Boolean> contentSourceChangedProperty;
  /**
   * Created on each getCode call and dismissed on success, on error or in stop().
   */
  ProgressDialog progressDialog;
  /**
   * Null until the picker returns; kept afterwards, so later connect() calls skip the picker.
   */
  String googleAccountName;
  /**
   * Read once in the constructor; its connectUrl is the web fallback used when Google's consent
   * screen can't be opened.
   */
  ContentSource googleSource;
  /**
   * Set by connect() and cleared by stop(); getCode and onActivityResult do nothing while it is
   * false.
   */
  boolean isRunning;

  Subscription getCodeSubscription;

  public GoogleAuthHelper(TimehopService timehopService,
      ContentSourceDataStore contentSourceDataStore,
      Property<Boolean> contentSourceChangedProperty) {
    this.timehopService = timehopService;
    this.contentSourceDataStore = contentSourceDataStore;
    this.contentSourceChangedProperty = contentSourceChangedProperty;
    this.googleSource = contentSourceDataStore.getContentSource(AndroidSource.google);
  }

  public void stop() {
    isRunning = false;
    // Unsubscribing stops delivery to the observer, so a reply that arrives after stop() no longer
    // reaches the dismissed dialog or the callbacks.
    if (getCodeSubscription != null && !getCodeSubscription.isUnsubscribed()) {
      getCodeSubscription.unsubscribe();
      getCodeSubscription = null;
    }
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  public boolean connect(GoogleAuthCallbacks authCallbacks) {
    isRunning = true;
    Timber.d("Attempting to connect to Google.");
    if (googleAccountName == null) {
      Timber.d("Prompting user to select their google account.");
      final String[] ACCOUNT_TYPE = new String[] { "com.google" };
      final Intent intent = AccountPicker.newChooseAccountIntent(null,
          null, ACCOUNT_TYPE, false, null, null, null, null);
      try {
        authCallbacks.startActivityForResult(intent, 1601);
      } catch (ActivityNotFoundException e) {
        // False tells the caller that no picker could be launched; isRunning is still left true.
        return false;
      }
    } else {
      getCode(authCallbacks);
    }

    return true;
  }

  private void getCode(GoogleAuthCallbacks authCallbacks) {
    // Keeps a result that arrives after stop() from opening a new dialog or request.
    if (isRunning) {
      Timber.d("Contacting Google to retrieve authorization code for account: %s",
          googleAccountName);

      final Context context = authCallbacks.getContext();

      progressDialog = new ProgressDialog(context);
      progressDialog.setMessage("Connecting...");
      progressDialog.setCancelable(false);
      progressDialog.show();

      // Names the server client id and the read-only Drive photos scope that the code is requested
      // for.
      final String scope = String.format("oauth2:server:client_id:%s:api_scope:%s",
          "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com",
          "https://www.googleapis.com/auth/drive.photos.readonly");

      // The blocking GoogleAuthUtil calls run on Schedulers.io(), and the result is handled on the
      // main thread, where the dialog and the host callbacks can be used.
      getCodeSubscription = Observable.create(new Observable.OnSubscribe<String>() {
        @Override public void call(Subscriber<? super String> subscriber) {
          try {
            String token = GoogleAuthUtil.getToken(context, googleAccountName, scope);
            // Clears the value from Google's local cache, so the next getToken call asks Google
            // again instead of reusing this one.
            GoogleAuthUtil.clearToken(context, token);
            Timber.d("Received Google authorization code, submitting to Timehop.");
            subscriber.onNext(token);
          } catch (IOException | GoogleAuthException e) {
            // UserRecoverableAuthException is a GoogleAuthException, so cases that need user
            // consent also reach onError below.
            subscriber.onError(e);
          }
        }
      }).flatMap( code -> timehopService.connectGoogle("photos", code) )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new EndlessObserver<ContentSource>() {
          @Override public void onNext(ContentSource contentSource) {
            // The source is stored locally before the host is told of success.
            contentSourceDataStore.update(contentSource);
            try {
              // An IllegalArgumentException from dismiss is swallowed so the success callback
              // still runs.
              progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
              //ignore
            }
            Timber.d("Successfully connected Google account.");
            authCallbacks.onGoogleAuthSuccess();
          }

          @Override public void onError(Throwable t) {
            try {
              progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
              //ignore
            }
            // Consent is needed, so Google's screen opens with request 1600, and its OK result
            // runs getCode again.
            if (t instanceof UserRecoverableAuthException) {
              try {
                Timber.d("Google authorization required, showing authorization screen.");
                authCallbacks.startActivityForResult(((UserRecoverableAuthException) t).getIntent(),
                    1600);
              } catch (ActivityNotFoundException e) {
                // Fall back to a WebViewActivity to authorize Google.
                authCallbacks.startActivityForResult(WebViewActivity.createIntent(context,
                    googleSource.connectUrl(), false), 1602);
              }
            } else {
              Timber.e(t, "Failed to connect Google");
              authCallbacks.onGoogleAuthFailed(t);
            }
          }
        });
    }
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data,
      GoogleAuthCallbacks authCallbacks) {
    if (isRunning) {
      if (resultCode == Activity.RESULT_OK) {
        if (requestCode == 1601) {
          contentSourceChangedProperty.set(true);
          // data is read only on RESULT_OK, because a cancelled picker may return no intent.
          googleAccountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
          Timber.d("Google account selected: %s", googleAccountName);
          getCode(authCallbacks);
        } else if (requestCode == 1600) {
          Timber.d("Google authorization acquired.  Attempting to get code.");
          getCode(authCallbacks);
        }
      } else if (requestCode == 1601
          || requestCode == 1600) {
        authCallbacks.onGoogleAuthFailed(new OperationCanceledException());
      }
    }
  }
}
