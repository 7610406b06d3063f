package com.timehop.data.api;

import com.timehop.TimehopBaseApplication;
import com.timehop.dagger.components.SessionComponent;
import com.timehop.data.model.v2.TimehopSession;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 6 properties are added to requests, via the Interceptor:
 *
 * 1.  TH-Auth-Token - the user's auth token (only if one is available)
 * 2.  TH-App-Platform - "android"
 * 3.  TH-App-Version - the version of the app, "3.5.4"
 * 4.  Accept-Language - the user's language (e.g. "en"), from Locale.getDefault().getLanguage()
 * 5.  TH-Limited-Session - if a limited session exists, {@code "true"}
 * 6.  Accept - "application/json; v=2"
 */
public class TimehopRequestInterceptor implements Interceptor {

  private final TimehopBaseApplication application;

  public TimehopRequestInterceptor(TimehopBaseApplication application) {
    this.application = application;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request.Builder builder = chain.request().newBuilder();

    String authToken = null;
    // The token comes from the session component when one exists. Otherwise it falls back to the
    // persisted session, and if neither exists no token is sent.
    SessionComponent sessionComponent = application.getSessionComponent();
    if (sessionComponent != null) {
      authToken = sessionComponent
          .session()
          .authToken();
    } else if (application.getApplicationComponent().sessionStore().get() != null) {
      authToken = application.getApplicationComponent().sessionStore().get().authToken();
    }

    // Requests without a token still proceed, just without the auth header.
    if (authToken != null) {
      builder.addHeader("TH-Auth-Token", authToken);
    }

    builder.addHeader("TH-App-Platform", "android");
    builder.addHeader("TH-App-Version", "3.5.4");
    // Only the language code is sent, without a region. For example, a default locale of en_US
    // gives "en".
    builder.addHeader("Accept-Language", Locale.getDefault().getLanguage());
    builder.addHeader("Accept", "application/json; v=2");

    // Only a live session component can mark the session as limited. The persisted-session
    // fallback never adds this header.
    if (sessionComponent != null && sessionComponent.isLimitedSession()) {
      builder.addHeader("TH-Limited-Session", "true");
    }

    // addHeader appends values. A request that already carries one of these headers ends up with
    // two values for it.
    return chain.proceed(builder.build());
  }
}
