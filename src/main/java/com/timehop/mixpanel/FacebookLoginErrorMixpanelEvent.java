package com.timehop.mixpanel;

import android.content.Context;

import com.facebook.SessionLoginBehavior;
import com.timehop.data.model.v2.TrackingFeature;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

public class FacebookLoginErrorMixpanelEvent extends MixpanelEvent {

    private static final String EVENT_NAME = "FBConnect Login Error";

    /**
     * loginBehaviour must be non-null because toString() is called on it unconditionally.
     */
    public FacebookLoginErrorMixpanelEvent(Context ctx,
                                           String description,
                                           boolean fbApp,
                                           String fbAppVersion,
                                           boolean fbMessenger,
                                           String fbMessengerVersion,
                                           SessionLoginBehavior loginBehaviour,
                                           @Nullable IOException googleCredentialsException) {
        super(ctx, EVENT_NAME, TrackingFeature.FB_LOGIN_ERROR);

        put("Description", description);
        put("FB App Installed", fbApp);
        put("FB App Version", fbAppVersion);
        put("FB Messenger Installed", fbMessenger);
        put("FB Messenger Version", fbMessengerVersion);
        put("FB Login Behavior", loginBehaviour.toString());
        // With no Google exception, null is passed as the value. Otherwise the localized message
        // is recorded, not the stack trace.
        put("Google Exception", googleCredentialsException != null ? googleCredentialsException.getLocalizedMessage() : null);
    }

}
