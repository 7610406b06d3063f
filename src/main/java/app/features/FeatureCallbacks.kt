package app.features

import android.os.Bundle
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.internal.FeatureManager
import com.google.android.gms.tasks.OnFailureListener
import org.json.JSONException

/**
 * One stateless instance can serve any of these callbacks, so a new one per registration is fine.
 */
class FeatureCallbacks : OnFailureListener, com.applovin.exoplayer2.e.l_2, FeatureManager.a_2,
    com.google.android.exoplayer2.f_2.a_2<com.google.android.exoplayer2.f_2>, f8.o_2.a_2<Any?> {

    /**
     * Nothing is requested when disabled. When enabled, the GET is issued right away through d().
     */
    override fun c(enabled: Boolean) {
        if (enabled) {
            val tag = o6.b_2.b
            try {
                val graphRequest = m6.q_2(
                    null,
                    kotlin.jvm.internal.n_2.m("/cloudbridge_settings", m6.p_2.b()),
                    null,
                    HttpMethod.GET,
                    o6.a_2()
                )
                com.facebook.internal.y_2.a_2.b(
                    LoggingBehavior.APP_EVENTS,
                    tag as String,
                    " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                    graphRequest
                )
                graphRequest.d()
            } catch (e: JSONException) {
                com.facebook.internal.y_2.a_2.b(
                    LoggingBehavior.APP_EVENTS,
                    tag as String,
                    " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                    N5.l_2.h(e)
                )
            }
        }
    }

    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> =
        com.applovin.exoplayer2.e.g.g_2.b()

    override fun fromBundle(bundle: Bundle): com.google.android.exoplayer2.f_2 {
        // The group bundle is required; a missing key throws NullPointerException here.
        val groupBundle = bundle.getBundle(com.google.android.exoplayer2.D_2.a_2.o)!!
        val group = L7.G_2.q.fromBundle(groupBundle) as L7.G_2
        val intArray = bundle.getIntArray(com.google.android.exoplayer2.D_2.a_2.p)
        // Both defaults for absent arrays are sized from group.a.
        val size = group.a
        val ints = V8.f_2.a(intArray, IntArray(size))
        val flags = V8.f_2.a(bundle.getBooleanArray(com.google.android.exoplayer2.D_2.a_2.q), BooleanArray(size))
        // An absent key reads as false.
        val flag = bundle.getBoolean(com.google.android.exoplayer2.D_2.a_2.r, false)
        return com.google.android.exoplayer2.D_2.a_2(group, flag, ints, flags)
    }

    /**
     * A null or wrongly typed listener throws; otherwise the cast result is discarded.
     */
    override fun invoke(listener: Any?) {
        // Only checks that the listener is present and of the expected type.
        listener as h7.b_2
    }

    override fun onFailure(exception: Exception) {
        // Failure is only logged. InstallCompleteListener still clears the pending entry.
        gi.a_2.a.w(exception, "Dynamic feature installation failed")
    }
}
