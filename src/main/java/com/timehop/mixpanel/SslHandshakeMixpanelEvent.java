package com.timehop.mixpanel;

import android.content.Context;
import android.util.Log;

import javax.net.ssl.SSLHandshakeException;

public class SslHandshakeMixpanelEvent extends MixpanelEvent {

    public SslHandshakeMixpanelEvent(Context ctx, SSLHandshakeException e) {
        // No tracking feature is given here, so null is passed.
        super(ctx, "SSL Handshake Exception", null);
        put("Message", e.getMessage());
        // Records the full stack trace text as well as the message.
        put("Stack Trace", Log.getStackTraceString(e));
    }

}
