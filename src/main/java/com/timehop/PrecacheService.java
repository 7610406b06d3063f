/*
 * Downloads and caches an issue by id in the background, then caches its images only when the
 * active network is Wi-Fi. The user id and premium flag come from the app component's session and
 * default to -1 and false when there is no session.
 */
package com.timehop;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.squareup.picasso.Picasso;
import com.timehop.dagger.session.UserSession;
import com.timehop.data.api.IssueService;
import com.timehop.data.model.v2.Issue;

import javax.inject.Inject;

import timber.log.Timber;

public class PrecacheService extends IntentService {
  public static Intent newIntent(Context context, String issueId) {
    Intent intent = new Intent(context, PrecacheService.class);
    intent.putExtra("issue_id", issueId);
    return intent;
  }

  @Inject Picasso picasso;
  @Inject IssueService issueService;
  @Inject ConnectivityManager connectivityManager;
  @Inject AppComponent appComponent;

  public PrecacheService() {
    super("timehop-precache-service");
  }

  @Override
  public void onCreate() {
    super.onCreate();
    ((AppComponent) getApplicationContext()).getComponent().inject(this);
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    String issueId = intent.getStringExtra("issue_id");

    UserSession session = appComponent.getUserSession();

    int userId = -1;
    boolean premium = false;
    if (session != null) {
      userId = session.getSession().userId();
      premium = session.isPremium();
    }
    Timber.d("Beginning pre-cache for issue ID: %s", issueId);
    // Failures are only logged; success continues in onIssuePrecached.
    issueService.precacheIssue(issueId, userId, premium)
            .subscribe(this::onIssuePrecached, throwable -> Timber.e(throwable, "Precache failed"));
  }

  void onIssuePrecached(Issue issue) {
    Timber.d("Successfully precached issue.");

    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    // A null network, or any type other than Wi-Fi, skips the image step; images are sized to the
    // screen width.
    if (networkInfo != null
            && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
      Timber.i("Wifi connected, beginning image pre-cache");
      issueService.precacheImages(issue, appComponent.getResources().getDisplayMetrics().widthPixels);
    } else {
      Timber.i("Wifi was disconnected, image pre-cache aborted");
    }
  }
}
