/*
 * Stand-in for Facebook SDK 3's Session, the oldest screens' Facebook sign-in (SDK 3 is gone from
 * the build's Facebook SDK 17, and its classes clash with 17's). There is no Facebook to sign in
 * to here: no session is active unless a test sets one (setActiveSession), and a permission
 * request asks nobody, so it comes back later on the main thread with the permissions the session
 * already had, as when the user declines: the token updated, and the decline as the exception.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Session {
    /** The request code of a permission request's result. */
    public static final int DEFAULT_AUTHORIZE_ACTIVITY_CODE = 0x0fb3;

    private static Session activeSession;

    private final List<StatusCallback> callbacks = new ArrayList<>();
    private final List<String> permissions;
    private final String accessToken;
    private SessionState state;
    // A long-lived token's life: sixty days from when the session was made.
    private final Date expirationDate = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60));

    public Session(SessionState state, String accessToken, List<String> permissions) {
        this.state = state;
        this.accessToken = accessToken;
        this.permissions = new ArrayList<>(permissions);
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    public static void setActiveSession(Session session) {
        activeSession = session;
    }

    public final boolean isOpened() {
        return state.isOpened();
    }

    public final boolean isClosed() {
        return state.isClosed();
    }

    public final List<String> getPermissions() {
        return new ArrayList<>(permissions);
    }

    public final Date getExpirationDate() {
        return expirationDate;
    }

    public final SessionState getState() {
        return state;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final boolean isPermissionGranted(String permission) {
        return permissions.contains(permission);
    }

    public final void refreshPermissions() {
    }

    public final void addCallback(StatusCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public final void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    public final boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public final void requestNewReadPermissions(NewPermissionsRequest request) {
        requestNewPublishPermissions(request);
    }

    public final void requestNewPublishPermissions(NewPermissionsRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            state = SessionState.OPENED_TOKEN_UPDATED;
            FacebookOperationCanceledException declined = new FacebookOperationCanceledException("The permissions asked for were declined.");
            for (StatusCallback callback : new ArrayList<>(callbacks)) {
                callback.call(this, state, declined);
            }
        });
    }

    public final void close() {
        state = SessionState.CLOSED;
        for (StatusCallback callback : new ArrayList<>(callbacks)) {
            callback.call(this, state, null);
        }
    }

    public final void closeAndClearTokenInformation() {
        state = SessionState.CLOSED;
        permissions.clear();
        for (StatusCallback callback : new ArrayList<>(callbacks)) {
            callback.call(this, state, null);
        }
    }

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static final class NewPermissionsRequest {
        public NewPermissionsRequest(Activity activity, String... permissions) {
        }

        public NewPermissionsRequest(androidx.fragment.app.Fragment fragment, String... permissions) {
        }

        public NewPermissionsRequest(Activity activity, List<String> permissions) {
        }
    }
}
