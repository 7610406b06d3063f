package com.timehop.mixpanel;

import android.content.Context;

import com.timehop.data.model.v2.TrackingFeature;

public class LoggedOutByClientMixpanelEvent extends MixpanelEvent {

    private static final String EVENT_NAME = "User Was Forced to Logout by Client";

    /**
     * Carries no extra properties, only the event name and tracking feature.
     */
    public LoggedOutByClientMixpanelEvent(Context ctx) {
        super(ctx, EVENT_NAME, TrackingFeature.FORCED_LOGOUT_BY_CLIENT);
    }

}
