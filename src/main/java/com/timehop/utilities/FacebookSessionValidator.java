package com.timehop.utilities;

import com.facebook.AccessToken;
import com.timehop.TimehopBaseApplication;

public class FacebookSessionValidator {

  private final TimehopBaseApplication timehopApplication;

  public FacebookSessionValidator(TimehopBaseApplication timehopApplication) {
    this.timehopApplication = timehopApplication;
  }

  /**
   * A missing or expired access token counts as unhealthy.
   */
  public boolean isHealthy() {
    AccessToken accessToken = timehopApplication.getAccessToken();
    return (accessToken != null && !accessToken.isExpired());
  }
}
