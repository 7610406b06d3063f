/*
 * Keeps the locally stored user in step with the server and converts a stored legacy user record
 * into the current user format. fetchUser caches each user the service emits. upgradeUser first
 * writes a provisional user built from the legacy record. It then fetches the full user in the
 * background and removes the legacy record once a user arrives.
 */
package com.timehop.data.api;

import android.text.TextUtils;

import com.timehop.data.ObjectStore;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.model.v2.AndroidSource;
import com.timehop.data.model.v2.TimehopLegacyUser;
import com.timehop.data.model.v2.TimehopUser;
import com.timehop.rx.ErrorObserver;

import rx.Observable;
import rx.schedulers.Schedulers;

public class TimehopUserClient {
  protected final ObjectStore<TimehopUser> userObjectStore;
  protected final TimehopService timehopService;
  protected final ContentSourceDataStore contentSourceDataStore;
  protected final ObjectStore<TimehopLegacyUser> legacyUserObjectStore;

  public TimehopUserClient(ObjectStore<TimehopUser> userObjectStore,
                           TimehopService timehopService,
                           ContentSourceDataStore contentSourceDataStore,
                           ObjectStore<TimehopLegacyUser> legacyUserObjectStore) {
    this.userObjectStore = userObjectStore;
    this.timehopService = timehopService;
    this.contentSourceDataStore = contentSourceDataStore;
    this.legacyUserObjectStore = legacyUserObjectStore;
  }

  public Observable<TimehopUser> fetchUser() {
    // No scheduler is set here, so threading is left to the caller and the service.
    return timehopService.getUser().doOnNext(timehopUser -> userObjectStore.set(timehopUser));
  }

  /**
   * If a legacy user is set, migrate it to the current format, and retrieve the user on a
   * background thread.
   * @return true if a legacy user was migrated, false otherwise
   */
  public boolean upgradeUser() {
    TimehopLegacyUser legacyUser = legacyUserObjectStore.get();
    if (legacyUser != null && legacyUser.account() != null) {
      userObjectStore.set(TimehopUser.builder()
          .userId(legacyUser.id())
          .signupType(!TextUtils.isEmpty(legacyUser.account().phoneNumber()) ?
              "phone" : "facebook")
          .admin(legacyUser.account().admin())
          .createdAt(legacyUser.account().createdAt())
          .build());
      fetchUser()
          .doOnNext(timehopUser -> contentSourceDataStore.migrate(AndroidSource.sms))
          .subscribeOn(Schedulers.io())
          .subscribe(new ErrorObserver<TimehopUser>() {
            @Override
            public void onNext(TimehopUser next) {
              // The legacy record is deleted only when a user arrives. If the fetch fails, the
              // record stays, and the next upgradeUser call migrates it again.
              legacyUserObjectStore.delete();
            }
          });
      // Returns before the background fetch and the content-source migration have finished.
      return true;
    } else {
      return false;
    }
  }
}
