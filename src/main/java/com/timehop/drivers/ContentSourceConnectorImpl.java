/*
 * Turns a content source connection request into a single-shot Rx result. Facebook goes through
 * the session manager's login or reauthorization, Google through the Google connector, local
 * Photos through a storage permission request, and every other source through a web view activity.
 * Activity and permission results arrive on the shared activityResults subject and are matched by
 * request code: 9988 for the web view, 9989 for the permission dialog. The host must therefore
 * forward those results into the subject. Each successful path yields a Bundle.
 */
package com.timehop.drivers;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.OperationCanceledException;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.timehop.WebViewActivity;
import com.timehop.analytics.Analytics;
import com.timehop.content.ContentSourceViewModel;
import com.timehop.data.Source;
import com.timehop.results.ActivityResult;
import com.timehop.session.FacebookSessionManager;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

public class ContentSourceConnectorImpl implements ContentSourceViewModel.ContentSourceConnector {
  protected final AppCompatActivity activity;
  protected final FacebookSessionManager sessionManager;
  protected final GoogleConnector googleConnector;
  protected final PublishSubject<ActivityResult> activityResults;

  public ContentSourceConnectorImpl(
      AppCompatActivity aActivity,
      FacebookSessionManager aFacebookSessionManager,
      GoogleConnector aGoogleConnector,
      PublishSubject<ActivityResult> aActivityResults
  ) {
    activity = aActivity;
    sessionManager = aFacebookSessionManager;
    googleConnector = aGoogleConnector;
    activityResults = aActivityResults;
  }

  /** Connects the source represented by the given identifier passing along the given data. */
  @Override
  public Single<Bundle> requestConnection(final Source source, final String identifier,
      final boolean refresh) {
    // Facebook, Google and Photos each return from the switch; any other source falls through to
    // the web view flow, which zips the source with the first result carrying request code 9988
    // and maps it to an empty Bundle.
    switch (source) {
      case Facebook:
        return (refresh ? sessionManager.reauthorize(activity, activityResults) :
                sessionManager.login(activity, activityResults))
            .map(facebookToken -> {
              Analytics.logStatEvent("android.contentSources.facebook.connect.settings.success", 1);
              // The token expiry is converted from milliseconds to whole seconds; e.g. 90,500 ms
              // becomes 90.
              long expiration = facebookToken.getExpires().getTime() / 1000;
              Bundle bundle = new Bundle();
              bundle.putString("token", facebookToken.getToken());
              bundle.putLong("expiration", expiration);
              return bundle;
            }).firstOrError().doOnError(throwable -> {
              if (!refresh) {
                Analytics.logStatEvent("android.contentSources.facebook.connect.settings.failure", 1);
              }
            });
      case Google:
        return googleConnector.connect(activity, activityResults)
            .map(code -> {
              Bundle bundle = new Bundle();
              bundle.putString("sources", "photos");
              bundle.putString("code", code);
              return bundle;
            }).firstOrError();
      case Photos:
        int permissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Without the permission, the outcome comes from the permission response carried on
        // activityResults, and the dialog is requested only when a caller subscribes.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
          // 9989 is the request code of the storage permission request
          return activityResults.filter(result -> result.requestCode == 9989)
              .map(result -> {
                // Any result code other than PackageManager.PERMISSION_DENIED counts as granted
                // and yields an empty Bundle; a denial fails the Single with a SecurityException.
                if (result.resultCode != PackageManager.PERMISSION_DENIED) {
                  return new Bundle();
                } else {
                  throw Exceptions.propagate(new SecurityException("Permission denied"));
                }
              }).doOnSubscribe(disposable -> requestStoragePermission(disposable)).firstOrError();
        } else {
          // Already granted: succeeds at once with an empty Bundle and shows no dialog.
          return Single.just(new Bundle());
        }
    }

    // 9988 is the request code of the web view activity
    return Observable.just(source).zipWith(
        activityResults.filter(result -> result.requestCode == 9988),
        ContentSourceConnectorImpl::checkNotCanceled)
    .doOnSubscribe(disposable -> launchWebView(identifier, disposable))
    .map(result -> new Bundle()).firstOrError();
  }

  /** Fails with an {@link OperationCanceledException} when the web view was canceled. */
  static Source checkNotCanceled(Source source, ActivityResult result) throws Exception {
    // A canceled web view fails the zipped stream through Exceptions.propagate; any other result
    // code passes the source through unchanged.
    if (result.resultCode == Activity.RESULT_CANCELED) {
      Exceptions.propagate(new OperationCanceledException());
    }
    return source;
  }

  /**
   * Called from doOnSubscribe, so the web view starts only on subscription; request code 9988 must
   * match the filter in requestConnection.
   */
  private void launchWebView(String identifier, Object o) throws Exception {
    activity.startActivityForResult(WebViewActivity.createSourceIntent(activity, identifier),
        9988);
  }

  /**
   * Called from doOnSubscribe; request code 9989 must match the filter applied to activityResults
   * in the Photos branch.
   */
  private void requestStoragePermission(Object o) throws Exception {
    ActivityCompat.requestPermissions(activity,
        new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 9989);
  }

  @Override
  public Completable revokeConnection(Source source) {
    // Only Google connections are disconnected; every other source gets Completable.complete()
    // without contacting anything.
    if (Source.Google == source) {
      return googleConnector.disconnect();
    }
    return Completable.complete();
  }
}
