/*
 * Wraps the TimehopService sign-in and Facebook-connect calls in RxJava Observables that subscribe
 * on ioScheduler and deliver on mainScheduler. When a response is emitted, doOnNext copies its
 * data into local state: content sources, the user and session stores, the application session,
 * analytics and the stored Facebook token. These writes happen only once a caller subscribes and
 * an item arrives. They run on mainScheduler because they come after observeOn.
 */
package com.timehop.data.api;

import com.facebook.AccessToken;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.i18n.phonenumbers.Phonenumber;
import com.timehop.TimehopBaseApplication;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.ObjectStore;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.model.v2.ContentSource;
import com.timehop.data.model.v2.SignInResponse;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.data.model.v2.TimehopUser;
import com.timehop.data.preferences.Property;
import com.timehop.rx.ErrorObserver;

import rx.Observable;
import rx.Scheduler;

public final class SignInClient {

  protected final TimehopBaseApplication timehopApplication;
  protected final TimehopService service;
  protected final ContentSourceDataStore contentSourceDataStore;
  protected final ObjectStore<TimehopUser> userStore;
  protected final ObjectStore<TimehopSession> sessionStore;
  protected final AnalyticsManager analyticsManager;

  protected final Property<String> facebookTokenProperty;

  protected final FeatureClient featureClient;
  protected final IssueClient issueClient;

  protected final Scheduler ioScheduler;
  protected final Scheduler mainScheduler;

  public SignInClient(TimehopBaseApplication timehopApplication, TimehopService service,
                      ContentSourceDataStore contentSourceDataStore,
                      ObjectStore<TimehopUser> userStore, ObjectStore<TimehopSession> sessionStore,
                      AnalyticsManager analyticsManager, Property<String> facebookTokenProperty,
                      FeatureClient featureClient, IssueClient issueClient, Scheduler ioScheduler,
                      Scheduler mainScheduler) {
    this.timehopApplication = timehopApplication;
    this.service = service;
    this.contentSourceDataStore = contentSourceDataStore;
    this.userStore = userStore;
    this.sessionStore = sessionStore;
    this.analyticsManager = analyticsManager;
    this.facebookTokenProperty = facebookTokenProperty;
    this.featureClient = featureClient;
    this.issueClient = issueClient;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  public Observable<ContentSource> connectFacebook(AccessToken accessToken) {
    // getExpires() gives a Date whose getTime() is in milliseconds. Integer division by 1000
    // truncates to whole seconds, e.g. 1500000000999 ms becomes 1500000000.
    long timestampInSeconds = accessToken.getExpires().getTime() / 1000L;
    String userId;
    if (sessionStore.get() == null) {
      userId = null;
    } else {
      userId = String.valueOf(sessionStore.get().userId());
    }

    return service.connectFacebook(accessToken.getToken(), timestampInSeconds)
        .subscribeOn(ioScheduler)
        .observeOn(mainScheduler)
        .doOnNext(contentSource -> {
          // The returned content source is stored before the raw token is saved, and both writes
          // happen only when the service emits a content source.
          contentSourceDataStore.update(contentSource);
          facebookTokenProperty.set(accessToken.getToken());
        });
  }

  public Observable<SignInResponse> signIn(Phonenumber.PhoneNumber phoneNumber, String code,
                                           AccessToken accessToken) {
    // A null phone number or a null access token is not rejected here. It is passed on to the
    // service as null.
    String pNumber = null;
    if (phoneNumber != null) {
      // String.valueOf turns this expression into string concatenation; with a raw int, the char
      // '+' would be added numerically instead. Country code 1 and national number 5550100 give
      // "+15550100".
      pNumber = '+' + String.valueOf(phoneNumber.getCountryCode()) + phoneNumber.getNationalNumber();
    }
    String fbToken = null;
    if (accessToken != null) {
      fbToken = accessToken.getToken();
    }

    return service.signin(pNumber, code, fbToken)
        .subscribeOn(ioScheduler)
        .observeOn(mainScheduler)
        .doOnNext(signInResponse -> {
          contentSourceDataStore.setContentSources(signInResponse.contentSources());
          userStore.set(signInResponse.user());
          sessionStore.set(signInResponse.userSession());
          timehopApplication.setSession(signInResponse.userSession(), signInResponse.user());
          analyticsManager.setUser(signInResponse.user());

          // The token is read back from the application rather than taken from the accessToken
          // argument. A null result clears the stored property.
          AccessToken brandNewAccessToken = timehopApplication.getAccessToken();
          if (brandNewAccessToken != null) {
            facebookTokenProperty.set(brandNewAccessToken.getToken());
          } else {
            facebookTokenProperty.set(null);
          }

          // Both follow-up calls are subscribed inside doOnNext with an ErrorObserver, so their
          // failures do not reach the sign-in subscriber. The device-token request is also moved
          // onto ioScheduler.
          featureClient.refreshFeatures()
              .subscribe(new ErrorObserver<>());
          service.registerDeviceToken(FirebaseInstanceId.getInstance().getToken())
              .subscribeOn(ioScheduler)
              .subscribe(new ErrorObserver<>());
        });
  }
}
