/*
 * Captures an SSL handshake failure as a Mixpanel event, keeping the exception's message and the
 * full stack trace text from Log.getStackTraceString as Gson-named properties.
 */
package com.timehop.mixpanel;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import javax.net.ssl.SSLHandshakeException;

@MixpanelEvent(
    eventName = "SSL Handshake Exception",
    cohorts = 0,
    sampling = MixpanelEvent.Cohort.MAJOR)
public class SslHandshakeMixpanelEvent {
    @SerializedName("Message") public String message;
    @SerializedName("Stack Trace") public String stackTrace;

    public SslHandshakeMixpanelEvent(SSLHandshakeException e) {
        this.message = e.getMessage();
        this.stackTrace = Log.getStackTraceString(e);
    }

}
