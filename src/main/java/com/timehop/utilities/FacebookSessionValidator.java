package com.timehop.utilities;

import com.facebook.AccessToken;
import com.timehop.TimehopBaseApplication;
import com.timehop.data.model.v2.AndroidSource;
import com.timehop.data.model.v2.ContentSource;

public class FacebookSessionValidator {

  private final TimehopBaseApplication timehopApplication;

  public FacebookSessionValidator(TimehopBaseApplication timehopApplication) {
    this.timehopApplication = timehopApplication;
  }

  /**
   * A missing or expired access token counts as unhealthy.
   */
  public boolean isHealthy() {
    AccessToken accessToken = AccessToken.getCurrentAccessToken();
    return (accessToken != null && !accessToken.isExpired());
  }

  /**
   * A connected source is authorized while its account holds; Facebook also needs a healthy
   * session on this device.
   */
  public boolean isAuthorized(ContentSource source) {
    ContentSource.Account account = source.account();
    return account != null && !account.unauthorized()
        && (source.name() != AndroidSource.facebook || isHealthy());
  }
}
