/*
 * Builds HTTPS links to the mobile privacy-policy and terms-of-service pages. Both go through one
 * shared base builder, which also adds the session's auth token as a query parameter whenever the
 * application has a session component.
 */
package com.timehop.network;

import android.net.Uri;

import com.timehop.TimehopBaseApplication;
import com.timehop.dagger.components.SessionComponent;

public final class UrlHelper {
  private final TimehopBaseApplication application;

  UrlHelper(TimehopBaseApplication application){
    this.application = application;
  }

  public String getPrivacyPolicyUrl() {
    return builder().appendPath("privacy_policy").build().toString();
  }

  public String getTOSUrl() {
    return builder().appendPath("terms_of_service").build().toString();
  }

  /**
   * Returns a new builder on each call, so the path appended for one page never carries over to
   * the other.
   */
  private Uri.Builder builder() {
    Uri.Builder builder = new Uri.Builder()
        .scheme("https")
        .authority("timehop.com")
        .appendPath("mobile");

    SessionComponent session = application.getSessionComponent();
    // With no session component the token parameter is left out and the URL is still built.
    if (session != null) {
      builder.appendQueryParameter("auth_token", session.session().authToken());
    }

    return builder;
  }
}
