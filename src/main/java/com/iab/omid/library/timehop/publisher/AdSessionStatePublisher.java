/*
 * Keeps one WebView and a small ad state, idle, visible or not visible, with the time of its last
 * reset, and passes session calls on to d_2.a() along with that WebView. g gathers the session's
 * settings and verification resources into JSON before handing them on. j and n report state
 * changes only when their timestamp is not earlier than the last reset from u. The constructor
 * calls u first and starts with an empty WebView holder, so t() returns null and q() is false
 * until c supplies a view.
 */
package com.iab.omid.library.timehop.publisher;

import android.webkit.WebView;

import com.iab.omid.library.timehop.adsession.ErrorType;
import com.iab.omid.library.timehop.adsession.c_2;
import com.iab.omid.library.timehop.adsession.f_2;
import com.iab.omid.library.timehop.adsession.g_2;

import e.b.a.a.a.d.d_2;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AdSessionStatePublisher {

    enum a {
        AD_STATE_IDLE,
        AD_STATE_VISIBLE,
        AD_STATE_NOTVISIBLE
    }

    /**
     * The state last reported by j or n; u puts it back to idle.
     */
    private a d;
    /**
     * Time taken from e.b.a.a.a.f.d_2.a() at the last u; for example after a reset at 500, a call
     * stamped 400 is ignored and one stamped 500 is reported.
     */
    private long e_4;
    private e.b.a.a.a.g.b_2 a_4;
    private com.iab.omid.library.timehop.adsession.a b;

    private com.iab.omid.library.timehop.adsession.video.b_2 c;

    public AdSessionStatePublisher() {
        u();
        a_4 = new e.b.a.a.a.g.b_2(null);
    }

    public void a() {
    }

    public void b(float volume) {
        d_2.a().c(t(), volume);
    }

    public WebView t() {
        return a_4.get();
    }

    void c(WebView webView) {
        a_4 = new e.b.a.a.a.g.b_2(webView);
    }

    public void d(com.iab.omid.library.timehop.adsession.a adSession) {
        this.b = adSession;
    }

    public com.iab.omid.library.timehop.adsession.a o() {
        return b;
    }

    public boolean q() {
        return a_4.get() != null;
    }

    public void r() {
        d_2.a().b(t());
    }

    public void e(c_2 adEvent) {
        d_2.a().i(t(), adEvent.d());
    }

    public void f(ErrorType errorType, String message) {
        d_2.a().d(t(), errorType, message);
    }

    public void s() {
        d_2.a().l(t());
    }

    /**
     * Verification entries are keyed by each resource's c() with its d() as the value, and
     * customReferenceData is added only when non-null.
     */
    public void g(g_2 context, com.iab.omid.library.timehop.adsession.d_2 adSessionConfiguration) {

        final String adSessionId = context.r();

        JSONObject sessionData = new JSONObject();
        e.b.a.a.a.f.b_2.f(sessionData, "environment", "app");
        e.b.a.a.a.f.b_2.f(sessionData, "adSessionType", adSessionConfiguration.c());

        JSONObject deviceInfo = e.b.a.a.a.f.a.d();
        e.b.a.a.a.f.b_2.f(sessionData, "deviceInfo", deviceInfo);

        JSONArray supports = new JSONArray();
        supports.put("clid");
        supports.put("vlid");
        e.b.a.a.a.f.b_2.f(sessionData, "supports", supports);

        JSONObject omidNativeInfo = new JSONObject();
        e.b.a.a.a.f.b_2.f(omidNativeInfo, "partnerName", adSessionConfiguration.f().b());
        e.b.a.a.a.f.b_2.f(omidNativeInfo, "partnerVersion", adSessionConfiguration.f().c());
        e.b.a.a.a.f.b_2.f(sessionData, "omidNativeInfo", omidNativeInfo);

        JSONObject app = new JSONObject();
        e.b.a.a.a.f.b_2.f(app, "libraryVersion", "1.2.19-Timehop");
        e.b.a.a.a.f.b_2.f(app, "appId", e.b.a.a.a.d.c_2.a().c().getApplicationContext().getPackageName());
        e.b.a.a.a.f.b_2.f(sessionData, "app", app);

        if (adSessionConfiguration.d() != null) {
            e.b.a.a.a.f.b_2.f(sessionData, "customReferenceData", adSessionConfiguration.d());
        }

        JSONObject verifications = new JSONObject();
        for (f_2 resource : adSessionConfiguration.g()) {
            e.b.a.a.a.f.b_2.f(verifications, resource.c(), resource.d());
        }

        d_2.a().f(t(), adSessionId, sessionData, verifications);

    }

    public void j(final String adSessionId, final long timeNanos) {
        if (timeNanos >= e_4) {
            d = a.AD_STATE_VISIBLE;
            d_2.a().n(t(), adSessionId);
        }
    }

    public void n(final String adSessionId, final long timeNanos) {
        // Unlike j, n reports only on the move into not visible, so repeated calls send nothing
        // until j or u changes the state.
        if (timeNanos >= e_4 && d != a.AD_STATE_NOTVISIBLE) {
            d = a.AD_STATE_NOTVISIBLE;
            d_2.a().n(t(), adSessionId);
        }
    }

    public void h(com.iab.omid.library.timehop.adsession.video.b_2 videoEvents) {
        this.c = videoEvents;
    }

    public com.iab.omid.library.timehop.adsession.video.b_2 p() {
        return c;
    }

    public void i(final String adSessionId) {
        d_2.a().e(t(), adSessionId, null);
    }

    public void k(final String adSessionId, final JSONObject data) {
        d_2.a().e(t(), adSessionId, data);
    }

    /**
     * Reports nothing while no WebView is held, since q() is then false.
     */
    public void l(boolean foreground) {
        if (q()) {
            final String event = foreground ? "foregrounded" : "backgrounded";
            d_2.a().o(t(), event);
        }
    }

    public void m() {
        a_4.clear();
    }

    public void u() {
        e_4 = e.b.a.a.a.f.d_2.a();
        d = a.AD_STATE_IDLE;
    }
}
