package com.timehop;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.timehop.data.api.TimehopService;
import com.timehop.rx.AppSchedulers;

import javax.inject.Inject;

import rx.functions.Actions;

/**
 * Firebase instance token service
 * Runs in the background and waits for token refreshes.
 * After a refresh the new token is persisted to the server.
 */
public class FirebaseTokenService extends FirebaseInstanceIdService {

  @Inject TimehopService timehopService;
  @Inject AppComponent application;

  @Override public void onCreate() {
    // Injection must follow super.onCreate and happen before onTokenRefresh reads the injected
    // fields.
    super.onCreate();
    ((AppComponent) getApplicationContext()).component().inject(this);
  }

  @Override public void onTokenRefresh() {
    super.onTokenRefresh();
    // The token is only sent when a user exists, either in the session or in the user store.
    if (application.currentUser() != null || application.component().userStore().get() != null) {
      // Failures only go to the logError handler; nothing retries here.
      timehopService.registerDeviceToken(FirebaseInstanceId.getInstance().getToken())
          .subscribe(Actions.empty(), AppSchedulers.logError("Error registering firebase token"));
    }
  }
}
