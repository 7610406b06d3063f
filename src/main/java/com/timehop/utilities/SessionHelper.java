/*
 * Keeps the signed-in user's local state and clears it on sign-out. signOut first drops the
 * application session, clears content sources and resets the intro flag. It then optionally logs
 * out of both Facebook SDK session types, deletes the stored properties and objects, and logs out
 * of Branch. setBirthday and setNotificationSetting rebuild the stored TimehopUser with one field
 * changed and write it back. validateFacebookSession checks the older SDK's active session, and
 * getUser reads the user store.
 */
package com.timehop.utilities;

import com.facebook.FacebookAuthorizationException;
import com.facebook.Session;

import com.facebook.login.LoginManager;
import com.timehop.TimehopBaseApplication;
import com.timehop.data.ObjectStore;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.model.v2.Issue;
import com.timehop.data.model.v2.LoginState;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.data.model.v2.TimehopUser;
import com.timehop.data.model.v2.TimehopUserPreferences;
import com.timehop.data.preferences.Property;

import io.branch.referral.Branch;

import java.util.HashMap;

import rx.Observable;
import timber.log.Timber;

public class SessionHelper {
    private final TimehopBaseApplication application;
    private final ObjectStore<TimehopSession> sessionStore;
    private final ObjectStore<TimehopUser> userStore;
    private final Property<Long> lastOpenProperty;
    private final ObjectStore<HashMap<String, Issue>> cacheStore;
    private final LoginManager facebookLoginManager;
    private final Property<Boolean> introCompleteProperty;
    private final ContentSourceDataStore contentSourceDataStore;
    private final Property<Boolean> forceRefreshProperty;
    private final ObjectStore<LoginState> loginStateStore;
    private final Branch branch;

    public SessionHelper(TimehopBaseApplication application,
                         ObjectStore<TimehopSession> sessionStore,
                         ObjectStore<TimehopUser> userStore,
                         Property<Long> lastOpenProperty,
                         ObjectStore<HashMap<String, Issue>> cacheStore,
                         LoginManager facebookLoginManager,
                         Property<Boolean> introCompleteProperty,
                         ContentSourceDataStore contentSourceDataStore,
                         Property<Boolean> forceRefreshProperty,
                         ObjectStore<LoginState> loginStateStore,
                         Branch branch) {
        this.application = application;
        this.sessionStore = sessionStore;
        this.userStore = userStore;
        this.lastOpenProperty = lastOpenProperty;
        this.cacheStore = cacheStore;
        this.facebookLoginManager = facebookLoginManager;
        this.introCompleteProperty = introCompleteProperty;
        this.contentSourceDataStore = contentSourceDataStore;
        this.forceRefreshProperty = forceRefreshProperty;
        this.loginStateStore = loginStateStore;
        this.branch = branch;
    }

    public void signOut(boolean fromFacebook) {
        // Passing null for both arguments clears the session the application holds; the stored
        // session object is deleted separately below.
        application.setSession(null, null);
        contentSourceDataStore.clear();
        // Set to false, unlike the properties and stores below, which are deleted outright.
        introCompleteProperty.set(false);
        if (fromFacebook) {
            facebookLoginManager.logOut();
            // The oldest screens' Facebook session (SDK 3) too, or their sign-in reopens with it.
            if (Session.getActiveSession() != null)
                Session.getActiveSession().closeAndClearTokenInformation();
        }
        // Deleting these leaves each store empty, so the next sign-in starts without the previous
        // user's last-open time, cache, login state, session or user.
        lastOpenProperty.delete();
        cacheStore.delete();
        loginStateStore.delete();
        forceRefreshProperty.delete();
        sessionStore.delete();
        userStore.delete();
        branch.logout();
        Timber.i("StoryUser has been signed out.");
    }

    public void setBirthday(String birthday){
        // Copies whatever userStore holds with only the birthday replaced, then stores the copy.
        TimehopUser updated = TimehopUser.builder(userStore.get()).birthday(birthday).build();
        userStore.set(updated);
    }

    public void setNotificationSetting(boolean enabled) {
        TimehopUser old = userStore.get();
        // old must be non-null because old.preferences() is read; both builders start from the
        // existing values, so only the notifications flag changes.
        TimehopUser
                updated = TimehopUser.builder(old)
                .preferences(TimehopUserPreferences.builder(old.preferences()).notifications(enabled).build())
                .build();
        userStore.set(updated);
    }

    /**
     * The active Facebook (SDK 3) session when it is open, else a FacebookAuthorizationException:
     * the oldest day screen signs out on it.
     */
    public Observable<Session> validateFacebookSession() {
        Session session = Session.getActiveSession();
        // Returned as an Observable, so the failure reaches subscribers through onError instead of
        // being thrown to the caller; a session that exists but is not open fails the same way as
        // no session.
        return session != null && session.isOpened() ? Observable.just(session)
            : Observable.error(new FacebookAuthorizationException("The Facebook session is not open"));
    }

    public TimehopUser getUser(){
        // Reads the store on every call and caches nothing, so changes from setBirthday and
        // setNotificationSetting show up on the next call.
        return userStore.get();
    }
}
