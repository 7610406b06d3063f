package com.timehop.data.api;

import com.facebook.AccessToken;

import rx.schedulers.Schedulers;
import timber.log.Timber;

/** Hands the API the user's new Facebook token, so the server keeps reading their Facebook memories. */
public class ApiClient {
  private final TimehopService timehopService;

  public ApiClient(TimehopService timehopService) {
    this.timehopService = timehopService;
  }

  public void updateFacebookToken(AccessToken token) {
    timehopService.connectFacebook(token.getToken(), token.getExpires().getTime() / 1000)
        .subscribeOn(Schedulers.io())
        .subscribe(source -> Timber.d("Facebook token updated"),
            e -> Timber.e(e, "Failed to update the Facebook token"));
  }
}
