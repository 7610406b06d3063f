/*
 * Records a failed Facebook login as a Mixpanel event whose public fields are serialized by Gson
 * under the names given in each SerializedName, such as "FB App Installed". The constructor
 * reduces its inputs to plain values. The login behaviour enum is stored as its toString text. The
 * optional Google credentials exception is stored only as its localized message.
 */
package com.timehop.mixpanel;

import com.facebook.SessionLoginBehavior;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

@MixpanelEvent(
    eventName = "FBConnect Login Error",
    cohorts = 0,
    sampling = MixpanelEvent.Cohort.MAJOR)
public class FacebookLoginErrorMixpanelEvent {
    @SerializedName("Description") public String description;
    @SerializedName("FB App Installed") public boolean fbApp;
    @SerializedName("FB App Version") public String fbAppVersion;
    @SerializedName("FB Messenger Installed") public boolean fbMessenger;
    @SerializedName("FB Messenger Version") public String fbMessengerVersion;
    @SerializedName("FB Login Behavior") public String loginBehaviour;
    @SerializedName("Google Exception") public String googleException;

    /**
     * loginBehaviour must not be null, because toString is called on it. A null
     * googleCredentialsException is allowed and simply leaves googleException null.
     */
    public FacebookLoginErrorMixpanelEvent(String description,
                                           boolean fbApp,
                                           String fbAppVersion,
                                           boolean fbMessenger,
                                           String fbMessengerVersion,
                                           SessionLoginBehavior loginBehaviour,
                                           @Nullable IOException googleCredentialsException) {
        this.description = description;
        this.fbApp = fbApp;
        this.fbAppVersion = fbAppVersion;
        this.fbMessenger = fbMessenger;
        this.fbMessengerVersion = fbMessengerVersion;
        this.loginBehaviour = loginBehaviour.toString();
        this.googleException = googleCredentialsException != null ? googleCredentialsException.getLocalizedMessage() : null;
    }
}
