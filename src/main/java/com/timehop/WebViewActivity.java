/*
 * Shows a web page in a portrait-only WebView, launched with either a URL as intent data or a
 * "source" extra. onCreate reads the intent, picks one of two WebViewClient implementations for
 * the client field, and passes a URI to loadContent. loadContent checks connectivity, installs
 * client through WebViewHelper.setup and sets the URL on the data binding. The source path adds
 * query parameters via addAuthQuery, registers the activity as a JavaScript interface, and injects
 * a dismiss function on every page start that calls back into dismissView. The URL path can show
 * an action button that hides on pages under "/requests/new"; pendingHistoryClear wipes back
 * history once a later page leaves that path.
 */
package com.timehop;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;

import com.timehop.dagger.session.UserSession;
import com.timehop.databinding.WebViewBinding;
import com.timehop.util.text.FontUtils;
import com.timehop.util.web.HookableWebViewClient;
import com.timehop.util.web.WebViewHelper;
import com.timehop.util.web.WebViewSetupCallbacks;
import com.timehop.ui.activity.base.TimehopActivity;

import io.embrace.android.embracesdk.WebViewClientSwazzledHooks;

import timber.log.Timber;

public class WebViewActivity extends TimehopActivity {
  /**
   * Inflated in onCreate; the instance methods that touch views read them from here, so they must
   * not run before onCreate.
   */
  WebViewBinding binding;
  /**
   * Assigned in onCreate before loadContent is called, because loadContent passes whatever this
   * holds to WebViewHelper.setup.
   */
  WebViewClient client;
  /**
   * Fetched lazily by loadContent on first use and reused on later calls.
   */
  ConnectivityManager connectivityManager;
  /**
   * Set when a "/requests/new" page finishes with the button enabled; the next page finished
   * elsewhere clears the WebView history and resets it, so Back cannot return to that request
   * page.
   */
  boolean pendingHistoryClear;

  /**
   * The title goes in EXTRA_SUBJECT; onCreate shows it in the toolbar, or shows the logo when it
   * is null or empty.
   */
  public static Intent createIntentWithData(Context context, Uri uri, String title) {
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.setData(uri);
    intent.putExtra(Intent.EXTRA_SUBJECT, title);

    return intent;
  }

  /**
   * Carries only the "source" extra, which sends onCreate down the source path: a bridge-injecting
   * client and a URL passed through addAuthQuery.
   */
  public static Intent createSourceIntent(Context context, String source) {
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra("source", source);

    return intent;
  }

  /** The 3.x form: the page at the URL, with its action button where showButton is set. */
  public static Intent createIntent(Context context, String url, boolean showButton) {
    Intent intent = createIntentFromUrl(context, url, null);
    if (showButton) {
      // EXTRA_TEMPLATE serves as a flag; onCreate treats only the value 1 as showing the button,
      // and an absent extra reads as 0.
      intent.putExtra(Intent.EXTRA_TEMPLATE, 1);
    }
    return intent;
  }

  /** The 3.x form: the page at the URL under the title, with its action button where showButton is set. */
  public static Intent getLaunchIntent(Context context, String url, String title, boolean showButton) {
    Intent intent = createIntentFromUrl(context, url, title);
    if (showButton) {
      intent.putExtra(Intent.EXTRA_TEMPLATE, 1);
    }
    return intent;
  }

  public static Intent createIntentFromUrl(Context context, String url, String title) {
    // Null becomes an empty string so Uri.parse is never given null.
    url = TextUtils.isEmpty(url) ? "" : url;

    Uri uri = Uri.parse(url);
    return createIntentWithData(context, uri, title);
  }

  /**
   * Button handler for the no-network dialog; that dialog is not cancelable, so this is its only
   * exit, closing with RESULT_CANCELED.
   */
  private void onNetworkDialogOk(DialogInterface dialogInterface, int i) {
    dismissView(false);
  }

  private void onCloseClicked(View view) {
    dismissView(false);
  }

  private void onActionClicked(String url, String message, View view) {
    binding.setUrl(url + message);
  }

  public static void loadUrlIfNotEmpty(WebView web, String url) {
    // Both null and empty strings are skipped; any other value is loaded as given.
    if (!TextUtils.isEmpty(url)) {
      web.loadUrl(url);
    }
  }

  /**
   * Reachable from page script through the interface registered in onCreate on the source path;
   * true maps to RESULT_OK and false to RESULT_CANCELED before finishing.
   */
  @JavascriptInterface
  public void dismissView(boolean success) {
    setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED);

    finish();
  }

  @Override
  public void onBackPressed() {
    // Back walks WebView history first and only leaves the activity when no history remains.
    if (binding.webView.canGoBack()) {
      binding.webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate so injected fields are set before anything uses them.
    getActivityComponent().inject(this);
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    binding = WebViewBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.setLifecycleOwner(this);

    String title = getIntent().getStringExtra(Intent.EXTRA_SUBJECT);
    if (!TextUtils.isEmpty(title)) {
      binding.toolbar.setTitle(FontUtils.withFont(this, title, R.font.proxima_nova_bold));
    } else {
      binding.toolbar.setLogo(AppCompatResources.getDrawable(this, R.drawable.ic_logo));
    }

    binding.closeButton.setOnClickListener(this::onCloseClicked);

    // Clear out any old cookies
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.removeAllCookies(null);

    // The "source" extra takes precedence; when it is present, any data URI in the intent is
    // ignored.
    if (getIntent().hasExtra("source")) {
      try {
        client = new ActivityWebViewClient();

        // Exposes dismissView to page JavaScript; ActivityWebViewClient then defines a dismiss
        // wrapper on the same object at each page start.
        binding.webView.addJavascriptInterface(this, "timehop");
        loadContent(addAuthQuery(Uri.parse(getIntent().getStringExtra("source"))));
      } catch (NullPointerException e) {
        Timber.w(e, "Error starting webview activity");
        loadContent(null);
      }

    } else {

      Uri uri = getIntent().getData();
      boolean showButton = getIntent().getIntExtra(Intent.EXTRA_TEMPLATE, 0) == 1;
      client = new HookableWebViewClient() {
        // Marker used by the Embrace page-start hook
        static final long HOOK_ID = 1930505496L;

        @Override public void onPageFinished(WebView view, String url) {
          // Only with the button enabled: a URL containing "/requests/new" hides the container
          // (INVISIBLE keeps its space) and arms the clear. The first later page shows it again
          // and clears history, e.g. list, then request form, then confirmation leaves only the
          // confirmation in history.
          if (showButton) {
            if (!url.contains("/requests/new")) {
              binding.actionContainer.setVisibility(View.VISIBLE);
              if (pendingHistoryClear) {
                view.clearHistory();
                pendingHistoryClear = false;
              }
            } else {
              binding.actionContainer.setVisibility(View.INVISIBLE);
              pendingHistoryClear = true;
            }
          }
          super.onPageFinished(view, url);
        }

        // On API 26+ a dead renderer ends the activity with RESULT_CANCELED; returning true tells
        // the WebView the app handled it, so the app process is not killed.
        @Override @TargetApi(Build.VERSION_CODES.O) public boolean onRenderProcessGone(WebView view,
            RenderProcessGoneDetail detail) {
          setResult(Activity.RESULT_CANCELED);
          finish();
          return true;
        }

        @Override public long getHookId() {
          return HOOK_ID;
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
          // getHookId can be overridden; the Embrace pre-hook runs only while it still returns
          // HOOK_ID, and the normal page-start handling runs either way.
          if (getHookId() != HOOK_ID) {
            super.onPageStarted(view, url, favicon);
            return;
          }
          WebViewClientSwazzledHooks._preOnPageStarted(view, url, favicon);
          super.onPageStarted(view, url, favicon);
        }
      };

      // Wired only when a URI exists; the container starts visible here, and onPageFinished then
      // toggles it for each page.
      if (showButton && uri != null) {
        String url = uri.toString();
        // Read once here and captured by the click listener as the text appended to the URL.
        String message = getIntent().getStringExtra(Intent.EXTRA_BUG_REPORT);

        binding.actionContainer.setVisibility(View.VISIBLE);
        binding.actionButton.setOnClickListener(view -> {
          onActionClicked(url, message, view);
        });
      }

      // uri is null when the intent had no data; with a network up, loadContent then shows an
      // error and closes.
      loadContent(uri);
    }
  }

  protected void loadContent(Uri uri) {
    // Connectivity is checked before the URI, so when offline a non-cancelable dialog appears even
    // if uri is null, and its OK button closes the activity.
    if (connectivityManager == null) {
      connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    // getActiveNetworkInfo returns null when there is no default network, so the null check has to
    // come first.
    if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo()
        .isConnectedOrConnecting()) {
      if (uri != null) {
        // Runs on every call with a non-null URI, so client is installed on the WebView before the
        // URL is set.
        WebViewHelper.setup(binding.webView, client, new WebViewSetupCallbacks());

        binding.setUrl(uri.toString());
      } else {
        Toast.makeText(this, R.string.generic_error_message, Toast.LENGTH_SHORT).show();
        dismissView(false);
      }
    } else {
      new AlertDialog.Builder(this).setMessage(R.string.error_network)
          .setCancelable(false)
          .setNeutralButton(android.R.string.ok, this::onNetworkDialogOk)
          .show();
    }
  }

  /**
   * app_version and app_platform are always appended. auth_token is added only over https when the
   * host is exactly "timehop.com" and someone is signed in (the 3.x session), so subdomains never
   * get it.
   */
  protected Uri addAuthQuery(Uri uri) {
    Uri.Builder uriBuilder = uri.buildUpon()
        .appendQueryParameter("app_version", "4.15.4")
        .appendQueryParameter("app_platform", "android");

    UserSession userSession = timehopApplication.getUserSession();
    if ("https".equalsIgnoreCase(uri.getScheme()) && "timehop.com".equals(uri.getHost())
        && userSession != null) {
      uriBuilder.appendQueryParameter("auth_token", userSession.getSession().authToken());
    }

    return uriBuilder.build();
  }

  /**
   * Client for the source path: it shows an indeterminate progress bar while a page loads, injects
   * the dismiss bridge, re-adds the query parameters on links to the exact home host, and closes
   * the activity if the renderer dies.
   */
  protected class ActivityWebViewClient extends WebViewClient {
    // Marker used by the Embrace page-start hook
    static final long SWAZZLE_ID = 1415977602L;

    private void onPageStartedImpl(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      binding.progressBar.setVisibility(View.VISIBLE);
      binding.progressBar.setIndeterminate(true);
      // Repeated on every page start so each newly loaded page gets a dismiss function that
      // accepts an object, e.g. dismiss({success: true}), and forwards its boolean to dismissView.
      binding.webView.loadUrl("javascript:timehop.dismiss = function(obj) { timehop.dismissView(obj.success); };");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      Timber.d("Finished loading %s", url);
      binding.progressBar.setVisibility(View.GONE);
      super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      Timber.d("Error loading page %s", failingUrl);
      super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @TargetApi(Build.VERSION_CODES.O) @Override public boolean onRenderProcessGone(WebView view,
        RenderProcessGoneDetail detail) {
      setResult(Activity.RESULT_CANCELED);
      finish();
      return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // WebViewHelper.handleUrl gets the first say; a true result stops the WebView from loading
      // the URL at all.
      if (WebViewHelper.handleUrl(view.getContext(), url)) {
        return true;
      }

      Uri uri = Uri.parse(url);
      // Links to exactly this host are reloaded with addAuthQuery's parameters and consumed;
      // subdomains fall through to normal loading.
      if ("timehop.com".equals(uri.getHost())) {
        view.loadUrl(addAuthQuery(uri).toString());
        return true;
      } else if ("instagram.com".equals(uri.getHost())) {
        // The login path gets force_classic_login=true once; the null check stops the rewritten
        // URL from being rewritten again when it comes back through here.
        if("/accounts/login/".equals(uri.getPath()) && uri.getQueryParameter("force_classic_login") == null) {
          Uri newUri = uri.buildUpon().appendQueryParameter("force_classic_login", "true").build();
          view.loadUrl(newUri.toString());
          return true;
        }
      }

      // false lets the WebView load the URL itself.
      return false;
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      // The request-based overload (API 24+) funnels into the string form, so both entry points
      // apply the same rules.
      return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    public long swazzleId() {
      return SWAZZLE_ID;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      // Mirrors getHookId in the other client: the Embrace pre-hook runs only while swazzleId
      // returns SWAZZLE_ID, and onPageStartedImpl runs either way.
      if (swazzleId() != SWAZZLE_ID) {
        onPageStartedImpl(view, url, favicon);
        return;
      }
      WebViewClientSwazzledHooks._preOnPageStarted(view, url, favicon);
      onPageStartedImpl(view, url, favicon);
    }
  }
}
