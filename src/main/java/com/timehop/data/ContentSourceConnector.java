/*
 * Connects, reconnects and disconnects content sources, choosing a path per AndroidSource and
 * keeping ContentSourceDataStore in step with the server. Facebook login goes through
 * LoginManager, and its result reaches the inner ConnectCallback, which posts the token to
 * TimehopService and stores the returned source. Network calls run on the io scheduler and update
 * the store on the main thread only on success. SMS toggles locally, and most other sources open a
 * web view. registerFacebookCallback must run before a login result arrives, with
 * unregisterFacebookCallback to detach.
 */
package com.timehop.data;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.timehop.R;
import com.timehop.WebViewActivity;
import com.timehop.data.api.TimehopService;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.model.v2.AndroidSource;
import com.timehop.data.model.v2.ContentSource;
import com.timehop.data.model.v2.ContentSources;
import com.timehop.data.preferences.Property;
import com.timehop.facebook.FacebookPermissions;
import com.timehop.rx.ErrorObserver;
import com.timehop.stathat.StatHatClient;
import com.timehop.stathat.StatHatStat;
import com.timehop.ui.activity.base.TimehopActivity;
import com.timehop.ui.activity.base.TimehopLoggedInActivity;
import com.timehop.utilities.Dialogs;
import com.timehop.utilities.GoogleAuthCallbacks;
import com.timehop.utilities.GoogleAuthHelper;
import com.timehop.utilities.Snacker;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * <p>
 * Handles connecting, reconnecting and disconnecting content sources for the
 * {@link TimehopActivity} that launched the connection.
 * </p>
 */
public class ContentSourceConnector {
  /**
   * Single local record of each source's state; every successful connect, disconnect or setting
   * change ends by writing an updated ContentSource here.
   */
  private final ContentSourceDataStore dataStore;

  //tracks whether content should be force refreshed
  private final Property<Boolean> forceRefreshProperty;

  private TimehopService timehopService;
  private StatHatClient statHatClient;
  private LoginManager loginManager;
  /**
   * Receives Facebook login results; it only reaches ConnectCallback while the callback is
   * registered through registerFacebookCallback.
   */
  private TimehopFacebookCallbackManager callbackManager;
  private GoogleAuthHelper googleAuthHelper;
  //reference to the callback so we can reach out to the callbackManager
  private ConnectCallback callback = new ConnectCallback();
  private final TimehopActivity activity;
  /**
   * Set only by the Facebook branch of connectContentSource and dismissed by ConnectCallback once
   * the server connect call emits or fails; null until the first Facebook connect.
   */
  private ProgressDialog facebookProgressDialog;

  /**
   * The activity is stored as a TimehopActivity; the Facebook path later uses its content view to
   * anchor failure snackbars.
   */
  public ContentSourceConnector(final TimehopLoggedInActivity activity, final ContentSourceDataStore dataStore,
      final TimehopService timehopService, final Property<Boolean> forceRefreshProperty, final StatHatClient statHatClient,
      final LoginManager loginManager, final TimehopFacebookCallbackManager callbackManager,
      final GoogleAuthHelper googleAuthHelper) {
    this.activity = activity;
    this.dataStore = dataStore;
    this.timehopService = timehopService;
    this.forceRefreshProperty = forceRefreshProperty;
    this.statHatClient = statHatClient;
    this.loginManager = loginManager;
    this.callbackManager = callbackManager;
    this.googleAuthHelper = googleAuthHelper;
  }

  public void connectContentSource(final View view, final AndroidSource androidSource, final GoogleAuthCallbacks callback) {
    switch (androidSource) {
      case facebook:
        // Starts the login asynchronously; the result arrives later in ConnectCallback, which is
        // where the progress dialog shown next gets dismissed.
        loginManager.logInWithReadPermissions(activity, FacebookPermissions.getPermissionSet());
        // The final true makes the dialog indeterminate.
        facebookProgressDialog = ProgressDialog.show(view.getContext(), view.getResources().getString(R.string.connecting_facebook), view.getResources().getString(R.string.grabbing_facebook_memories), true);
        break;
      case google:
        // Uses the caller's callbacks, not the field named callback, which belongs to the Facebook
        // flow.
        googleAuthHelper.connect(callback);
        break;
      case camera_roll:
        final ContentSource contentSource = dataStore.getContentSource(androidSource);
        // The connected copy is built before the request but written to the store only in the
        // success handler, so a failed request leaves the stored source unchanged.
        final ContentSource updatedContentSource = ContentSource.builder(contentSource).connected(true).build();
        timehopService.connectContentSource(contentSource.name(), true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseBody -> dataStore.update(updatedContentSource),
                connectError(view));
        break;
      case sms:
        ContentSource smsContentSource = dataStore.getContentSource(AndroidSource.sms);
        // SMS makes no server call; toggleSms derives the new state from the stored one, so
        // calling this twice returns it to where it started.
        smsContentSource = ContentSources.toggleSms(smsContentSource);
        dataStore.update(smsContentSource);
        break;
      default:
        activity.startActivity(WebViewActivity.createSourceIntent(activity,
            dataStore.getContentSource(androidSource).connectUrl()));
        // Set before the user finishes in the web view, flagging that content should be refreshed
        // after connecting through the web page.
        forceRefreshProperty.set(true);
        break;
    }
  }

  public void disconnectContentSource(final View view, final ContentSource contentSource) {
    // Twitter sources get two extra actions, archive setup and the reply toggle, both of which
    // read contentSource.account(), so a Twitter source here needs an account.
    if (AndroidSource.twitter == contentSource.name()) {
      Dialogs.showActionsDialog(view.getContext(), disconnectAction(view, contentSource), setupTorneLixAction(view, contentSource), hideAtReplyAction(view, contentSource));
    } else {
      Dialogs.showActionsDialog(view.getContext(), disconnectAction(view, contentSource));
    }
  }

  /**
   * Same action sets as disconnectContentSource, with a reconnect action placed first.
   */
  public void reconnectContentSource(final View view, final ContentSource contentSource, final GoogleAuthCallbacks callbacks) {
    if (AndroidSource.twitter == contentSource.name()) {
      Dialogs.showActionsDialog(view.getContext(),
          connectAction(view, contentSource, callbacks), disconnectAction(view, contentSource), setupTorneLixAction(view, contentSource), hideAtReplyAction(view, contentSource));
    } else {
      Dialogs.showActionsDialog(view.getContext(),
          connectAction(view, contentSource, callbacks), disconnectAction(view, contentSource));
    }
  }

  public void registerFacebookCallback() {
    callbackManager.registerCallback(callback);
  }

  public void unregisterFacebookCallback() {
    callbackManager.unregisterCallback(callback);
  }

  /**
   * The throwable is ignored; every failure shows the same snackbar, which is why
   * ConnectCallback.onError can pass any exception.
   */
  public Action1<Throwable> connectError(final View view) {
    return throwable -> Snacker.snack(view, view.getContext().getString(R.string.failed_to_connect));
  }

  private void callDisconnect(final View view, final ContentSource contentSource) {
    // Clears the account and marks the source disconnected; this copy is stored only if the server
    // call succeeds.
    final ContentSource updatedContentSource = ContentSource.builder(contentSource).account(null).connected(false).build();
    timehopService.connectContentSource(contentSource.name(), false)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(onDisconnectSuccess(updatedContentSource),
            disconnectError(view, contentSource.name()));
  }

  private Action1<ResponseBody> onDisconnectSuccess(final ContentSource contentSource) {
    return responseBody -> {
      // Only Facebook disconnects are counted; every source is then written to the store.
      if (contentSource.name() == AndroidSource.facebook) {
        statHatClient.sendStat(StatHatStat.FACEBOOK_DISCONNECT_SUCCESS);
      }
      dataStore.update(contentSource);
    };
  }

  private Action1<Throwable> disconnectError(final View view, final AndroidSource androidSource) {
    return throwable -> {
      // Only HTTP failures for Facebook take this branch; any other error, or any source other
      // than Facebook, falls through to the snackbar.
      if (throwable instanceof HttpException && androidSource == AndroidSource.facebook) {
        statHatClient.sendStat(StatHatStat.FACEBOOK_DISCONNECT_FAILURE);
        Timber.e(throwable, "Error disconnecting Facebook from Timehop");

        HttpException error = (HttpException) throwable;
        // A 409 reply gets an explanatory dialog; other HTTP codes for Facebook are recorded and
        // logged but show nothing to the user.
        if (error.response() != null && error.response().code() == 409) {
          AlertDialog alertDialog = new AlertDialog.Builder(view.getContext())
              .setTitle("Facebook is always connected")
              .setMessage("Log out of Timehop to switch Facebook accounts.")
              .setPositiveButton("Got it", null)
              .create();

          //showing the dialog may fail; that failure is ignored
          try {
            alertDialog.show();
          } catch (IllegalStateException e) {
            // do nothing
          }
        }
      } else {
        Snacker.snack(view, view.getContext().getString(R.string.failed_to_disconnect));
      }
    };
  }

  private Dialogs.Action disconnectAction(final View view, final ContentSource contentSource) {
    return new Dialogs.Action(view.getContext().getString(R.string.disconnect, contentSource.displayName()),
        () -> {
          // SMS is disconnected by toggling local state, mirroring how connectContentSource turns
          // it on without contacting the server.
          if (AndroidSource.sms == contentSource.name()) {
            dataStore.update(ContentSources.toggleSms(contentSource));
          } else {
            callDisconnect(view, contentSource);
          }
        });
  }

  private Dialogs.Action connectAction(final View view, final ContentSource contentSource, final GoogleAuthCallbacks callbacks) {
    // Reconnecting reuses the normal connect path keyed by the source's name, so each source
    // reconnects exactly as it first connected.
    return new Dialogs.Action(view.getContext().getString(R.string.reconnect_your_account),
        () -> connectContentSource(view, contentSource.name(), callbacks));
  }

  private Dialogs.Action setupTorneLixAction(final View view, final ContentSource contentSource) {
    return new Dialogs.Action(view.getContext().getString(R.string.setup_twitter_archive),
        () -> launchTorneLixHowTo(view, contentSource));
  }

  private Dialogs.Action hideAtReplyAction(final View view, final ContentSource contentSource) {
    // The label describes the change the tap will make: with replies enabled it reads hide
    // replies, otherwise show replies.
    return new Dialogs.Action(view.getContext().getString(contentSource.account().atRepliesEnabled() ? R.string.hide_replies : R.string.show_replies),
        () -> updateHideAtReplies(view, contentSource));
  }

  private void launchTorneLixHowTo(final View view, final ContentSource contentSource) {
    // Opens the account's archive instructions URL in a web view; the trailing false is passed
    // through to WebViewActivity unchanged.
    final Intent torneLixHowTo = WebViewActivity.getLaunchIntent(
        view.getContext(),
        contentSource.account().torneLixInstructions(),
        view.getResources().getString(R.string.twitter_archive),
        false);
    view.getContext().startActivity(torneLixHowTo);
  }

  private void updateHideAtReplies(final View view, final ContentSource contentSource) {
    // Sends the negated flag, for example enabled true sends false; on success the same negation
    // is written locally, so server and store agree.
    timehopService.patchContentSourceAccount(contentSource.name(), !contentSource.account().atRepliesEnabled())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ErrorObserver<ResponseBody>() {
          @Override
          public void onNext(final ResponseBody next) {
            dataStore.update(
                ContentSource.builder(contentSource)
                    .account(ContentSource.Account.builder(contentSource.account())
                        .atRepliesEnabled(!contentSource.account().atRepliesEnabled())
                        .build()).build());
          }

          @Override
          public void onError(Throwable e) {
            // A failure leaves the stored source untouched, so the flag keeps its previous value
            // and the action label stays as it was.
            Timber.w(e, "Failed to change @reply setting");
            Snacker.snack(view, view.getResources().getString(R.string.failed_to_change_setting));
          }
        });
  }

  /**
   * Handles the result of the Facebook login started in connectContentSource.
   */
  class ConnectCallback implements FacebookCallback<LoginResult> {
    /**
     * Constructed only by the field initializer in the outer class, giving
     * registerFacebookCallback and unregisterFacebookCallback the same instance.
     */
    private ConnectCallback() {
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
      statHatClient.sendStat(StatHatStat.FACEBOOK_CONNECT_SUCCESS);
      final AccessToken accessToken = loginResult.getAccessToken();
      // The token expiry is a Date in milliseconds since the epoch; dividing by 1000 gives whole
      // seconds, for example 1,500,000,000,500 ms becomes 1,500,000,000.
      final long seconds = accessToken.getExpires().getTime() / 1000;
      timehopService.connectFacebook(accessToken.getToken(), seconds)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .doOnNext(contentSource -> dismissProgressDialog())
          .doOnError(throwable -> dismissProgressDialog())
          .subscribe(contentSource -> dataStore.update(contentSource),
              connectError(activity.getContentView()));
    }

    @Override
    public void onCancel() {
      statHatClient.sendStat(StatHatStat.FACEBOOK_CONNECT_FAILURE);
    }

    @Override
    public void onError(final FacebookException facebookException) {
      statHatClient.sendStat(StatHatStat.FACEBOOK_CONNECT_FAILURE);
      // connectError ignores the throwable it receives, so any exception instance produces the
      // standard failed-to-connect snackbar.
      connectError(activity.getContentView()).call(new RuntimeException());
    }

    private void dismissProgressDialog() {
      // Guards against a callback arriving before any Facebook connect created the dialog.
      if (facebookProgressDialog != null) {
        facebookProgressDialog.dismiss();
      }
    }
  }
}
