/*
 * Exposes Facebook's current AccessToken as LiveData. It starts from the current token and starts
 * an async refresh when one exists. While active, a tracker pushes each token change. setValue
 * skips values equal to the one already held, so observers see only real changes.
 */
package com.timehop.session;

import androidx.lifecycle.LiveData;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.FacebookException;

import java.util.Objects;

import timber.log.Timber;

public final class AccessTokenLiveData extends LiveData<AccessToken> {
    final AccessTokenTracker tracker;

    public AccessTokenLiveData() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        this.setValue(token);
        tracker = new AccessTokenTracker() {
            @Override protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                setValue(currentAccessToken);
            }
        };

        if (token != null) {
            // Refresh runs only when a token already exists; a failure is logged and leaves the
            // value unchanged.
            AccessToken.refreshCurrentAccessTokenAsync(new AccessToken.AccessTokenRefreshCallback() {
                @Override public void OnTokenRefreshFailed(FacebookException exception) {
                    Timber.e(exception, "Error refreshing facebook token");
                }
                @Override public void OnTokenRefreshed(AccessToken token) {
                    setValue(token);
                }
            });
        }
    }

    @Override protected void onActive() {
        super.onActive();
        tracker.startTracking();
        // Re-reads the token on activation to pick up changes made while the tracker was stopped.
        setValue(AccessToken.getCurrentAccessToken());
    }

    @Override protected void onInactive() {
        super.onInactive();
        tracker.stopTracking();
    }

    @Override protected void setValue(AccessToken value) {
        // Objects.equals treats two nulls as equal, so a repeated null is not sent again either.
        if (!Objects.equals(value, getValue())) super.setValue(value);
    }
}
