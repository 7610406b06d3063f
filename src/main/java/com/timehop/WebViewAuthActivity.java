/*
 * Opens a service's connect page in a WebView, with the stored auth token added to the URL, and
 * finishes once the page navigates to a callback that UriClient recognises. On such a URL,
 * AuthWebClient stops loading and shows a ConnectingDialog; UriClient reports the outcome through
 * mSubject to ConnectServiceObserver, which dismisses that dialog and either finishes the activity
 * or shows ErrorDialog. The subject is kept across configuration changes, so a new instance
 * subscribes to the same subject. The client also rewrites Instagram login URLs to the classic
 * form and fills in the stored Instagram handle.
 */
package com.timehop;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.timehop.data.api.UriClient;
import com.timehop.data.dao.ServiceDataSource;
import com.timehop.data.model.Service;
import com.timehop.data.preferences.Property;
import com.timehop.data.qualifiers.AuthToken;
import com.timehop.data.qualifiers.InstagramHandle;
import com.timehop.rx.EndlessObserver;
import com.timehop.rx.ErrorObserver;
import com.timehop.stathat.StatHatService;
import com.timehop.ui.activity.base.TimehopActivity;
import com.timehop.ui.views.text.TimehopTypefaceSpan;

import java.io.Serializable;
import java.util.ArrayList;

import javax.inject.Inject;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

import rx.subjects.PublishSubject;

import timber.log.Timber;

public class WebViewAuthActivity extends TimehopActivity {

  /**
   * Shared by the showNow call in AuthWebClient and the lookup in dismissProgressDialog.
   */
  public static final String TAG_CONNECTING_DIALOG = "connecting";
  /**
   * Only one of these two extras is expected; initViews prefers EXTRA_SERVICE when both are
   * present.
   */
  private static final String EXTRA_SERVICE = "service";
  private static final String EXTRA_SERVICE_NAME = "service_name";

  /**
   * Assigned directly by WebViewAuthActivity$$InjectAdapter, so these fields must stay
   * non-private.
   */
  @Inject UriClient mUriClient;
  @Inject @InstagramHandle Property<String> mInstagramHandlePref;
  @Inject @AuthToken Property<String> mAuthTokenProperty;
  @Inject StatHatService mStatHatService;
  @Inject ServiceDataSource mServiceDataSource;

  private Service mService;
  /**
   * Replaced in onCreate by the subject retained from a previous instance, if there is one.
   */
  private PublishSubject<Service> mSubject = PublishSubject.create();

  @InjectView(R.id.loading) ProgressBar mLoadingIndicator;
  @InjectView(R.id.webView) WebView mWebView;

  public static Intent getLaunchIntent(Context context, Service service) {
    Intent intent = new Intent(context, WebViewAuthActivity.class);
    intent.putExtra(EXTRA_SERVICE, service);
    return intent;
  }

  public static Intent getLaunchIntent(Context context, String serviceName) {
    Intent intent = new Intent(context, WebViewAuthActivity.class);
    intent.putExtra(EXTRA_SERVICE_NAME, serviceName);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // After a configuration change this returns the subject handed out by
    // onRetainCustomNonConfigurationInstance, so results emitted to it after the change reach the
    // new instance's observer.
    Object lastSubject = getLastCustomNonConfigurationInstance();
    if (lastSubject != null) {
      mSubject = (PublishSubject<Service>) lastSubject;
    }
    // Subscribing before the WebView loads anything puts the observer in place before any callback
    // URL can emit.
    bindObservable(mSubject).subscribe(new ConnectServiceObserver());

    setLayout(R.layout.activity_webview);

    initViews();
  }

  @Override public Object onRetainCustomNonConfigurationInstance() {
    return mSubject;
  }

  private void dismissProgressDialog() {
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_CONNECTING_DIALOG);
    // When no connecting dialog is attached the lookup returns null and nothing happens.
    if (fragment != null && fragment instanceof DialogFragment) {
      ((DialogFragment) fragment).dismiss();
    }
  }

  void initViews() {
    // A serialized Service takes precedence; otherwise the service is looked up by name in
    // ServiceDataSource.
    Serializable serializedService = getIntent().getSerializableExtra(EXTRA_SERVICE);
    if (serializedService != null) {
      mService = (Service) serializedService;
    } else {
      String serviceName = getIntent().getStringExtra(EXTRA_SERVICE_NAME);
      mService = mServiceDataSource.getService(serviceName);
    }

    // Stays visible until AuthWebClient.onPageFinished hides it.
    mLoadingIndicator.setVisibility(View.VISIBLE);
    // Runs before initWebView loads the page, so the page starts with no cookies from earlier
    // sessions.
    clearCookies();
    initActionBar();
    initWebView();
  }

  private void clearCookies() {
    CookieSyncManager.createInstance(this);
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.removeAllCookie();
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void initWebView() {
    WebSettings settings = mWebView.getSettings();
    // JavaScript is needed for the jQuery calls that onPageFinished injects into the Instagram
    // login page.
    settings.setJavaScriptEnabled(true);
    settings.setSavePassword(false);
    settings.setBuiltInZoomControls(true);
    settings.setDisplayZoomControls(false);
    settings.setUseWideViewPort(true);
    mWebView.setInitialScale(1); // Set webview to max zoom out
    mWebView.setWebViewClient(new AuthWebClient());
    mWebView.setWebChromeClient(new AuthChromeClient());
    mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    ArrayList<NameValuePair> queries = new ArrayList<NameValuePair>();
    queries.add(new BasicNameValuePair("auth_token", mAuthTokenProperty.get()));
    queries.add(new BasicNameValuePair("app_version", "1.4.33"));
    // Encodes both pairs as UTF-8 form data joined by &; the service URL is expected to carry no
    // query of its own, since '?' is appended unconditionally.
    String queryString = URLEncodedUtils.format(queries, "utf-8");
    mWebView.loadUrl(mService.getUrl() + '?' + queryString);
  }

  private void initActionBar() {
    ActionBar actionbar = getActionBar();
    if (actionbar != null) {
      actionbar.setDisplayShowTitleEnabled(true);
      actionbar.setDisplayShowHomeEnabled(true);
      actionbar.setDisplayHomeAsUpEnabled(true);
      actionbar.setDisplayUseLogoEnabled(false);
      // A fully transparent drawable hides the icon while keeping the up affordance.
      actionbar.setIcon(new ColorDrawable(0));
      actionbar.setTitle(TimehopTypefaceSpan.format(this, mService.getDisplayName(), Typeface.BOLD));
    }
  }

  /** Logs a URL without its query, which may carry the auth token. */
  private static String withoutQuery(String url) {
    return Uri.parse(url).buildUpon().clearQuery().build().toString();
  }

  /** Escapes a value for use inside a double-quoted JavaScript string. */
  private static String escapeJs(String value) {
    // Backslashes are doubled first so the backslashes added by the later replacements are not
    // doubled again; for example, the input a"b becomes a\"b, and a percent sign becomes %25.
    return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'")
        .replace("\n", "\\n").replace("\r", "\\r").replace("%", "%25");
  }

  public static class ErrorDialog extends DialogFragment {
    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
      AlertDialog dialog = new AlertDialog.Builder(getActivity())
          .setMessage("Unable to connect.  Please try again later.")
          .setNeutralButton("OK", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              // OK is the only way out, since the dialog is not cancellable, and it ends the whole
              // activity.
              getActivity().finish();
            }
          })
          .create();

      setCancelable(false);
      return dialog;
    }
  }

  public static class ConnectingDialog extends DialogFragment {
    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
      ProgressDialog dialog = new ProgressDialog(getActivity());
      dialog.setMessage("Connecting...");

      // Not cancellable, so it stays until dismissProgressDialog removes it by tag.
      setCancelable(false);
      return dialog;
    }
  }

  private class AuthWebClient extends WebViewClient {
    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      Uri uri = Uri.parse(url);
      // When the URI is a recognised callback, the page is not loaded. The result arrives through
      // mSubject at ConnectServiceObserver, posted to this thread: the dialog is shown at once, so
      // that the observer finds it to dismiss.
      if (mUriClient.handleUri(uri, mSubject)) {
        view.stopLoading();
        new ConnectingDialog().showNow(getSupportFragmentManager(), TAG_CONNECTING_DIALOG);
      }
    }

    /**
     * Returns true only when it has started a rewritten Instagram login load itself; false lets
     * the WebView load the URL as usual. For example, a URL on host instagram.com with path
     * /accounts/login/ and no force_classic_login parameter is reloaded with
     * force_classic_login=true appended, and that reload, now carrying the parameter, passes
     * through unchanged.
     */
    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      Timber.v("Loading " + withoutQuery(url));
      boolean retVal = false;
      Uri uri = Uri.parse(url);
      // Force the classic version of the Instagram web login page.
      if ("instagram.com".equals(uri.getHost())
          && "/accounts/login/".equals(uri.getPath())
          && uri.getQueryParameter("force_classic_login") == null) {
        Uri classicUri = uri.buildUpon().appendQueryParameter("force_classic_login", "true")
            .build();
        view.loadUrl(classicUri.toString());
        retVal = true;
      }

      return retVal;
    }

    @Override public void onPageFinished(WebView view, String url) {
      Timber.d("Finished loading " + withoutQuery(url));

      if (mLoadingIndicator != null) {
        mLoadingIndicator.setVisibility(View.GONE);
      }

      // Pre-populate Instagram handle. If not set, show empty login form.
      if (url.contains("https://instagram.com/accounts/login/")
          && !TextUtils.isEmpty(mInstagramHandlePref.get())) {
        Timber.v("Instagram handle: " + mInstagramHandlePref.get()
            + ", pre-populating form with jQuery");
        String javascript =
            "javascript:jQuery(\"input[name='username']\").attr(\"value\", \"%s\")";
        // The handle goes through escapeJs before it is placed in the double-quoted value, so a
        // quote in it cannot end the JavaScript string early.
        view.loadUrl(String.format(javascript, escapeJs(mInstagramHandlePref.get())));

        // Focus on password once we open this page.
        view.loadUrl("javascript:jQuery(\"input[name='password']\").focus()");
      }
      super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
     if (errorCode == -8) { // timeout occurred
       // Posts a count of 1 under the timeout stat; a failed post is only logged, and
       // super.onReceivedError runs either way.
       mStatHatService.postStatWithCount("android.webview.auth.timeout", 1)
           .subscribe(new ErrorObserver<Response>() {
             @Override public void onError(Throwable e) {
               Timber.e(e, "Failed to post webview timeout stat to Timehop");
             }
           });
     }
     super.onReceivedError(view, errorCode, description, failingUrl);
    }
  }

  private class ConnectServiceObserver extends EndlessObserver<Service> {

    /**
     * Used when UriClient reports a failure; the connecting dialog, if shown, is replaced by the
     * error dialog, which finishes the activity on OK.
     */
    @Override public void onError(Throwable e) {
      dismissProgressDialog();
      new ErrorDialog().show(getSupportFragmentManager(), "error");
    }

    @Override public void onNext(Service service) {
      dismissProgressDialog();
      finish();
    }
  }

  private class AuthChromeClient extends WebChromeClient {
    @Override public boolean onConsoleMessage(@NotNull ConsoleMessage consoleMessage) {
      Timber.v("Webview Console: " + consoleMessage.message());
      // Returning true marks the console message as handled once it has been logged at verbose
      // level.
      return true;
    }
  }
}
