/*
 * Decodes bundles by delegating to c_3.b and accepts listener callbacks; its companion builds
 * strings, one of which is passed with a description to n_2.f before being returned.
 */
package support

import android.os.Bundle

class BundleFactory : Q2.o_2.a_2<Any?>, com.applovin.exoplayer2.g_2.a_2<com.applovin.exoplayer2.g_2> {

    override fun fromBundle(bundle: Bundle?): com.applovin.exoplayer2.g_2 =
        com.applovin.exoplayer2.j.c_2.c_3.b(bundle)

    /**
     * Only casts the listener and reads its class, so a listener that is not a Y2.b_2 throws
     * ClassCastException.
     */
    override fun invoke(listener: Any?) {
        (listener as Y2.b_2).javaClass
    }

    companion object {
        @JvmStatic
        fun buildString(initialCapacity: Int, suffix: String?, description: String?): String {
            val result = StringBuilder(initialCapacity).append(suffix).toString()
            kotlin.jvm.internal.n_2.f(result, description)
            return result
        }

        @JvmStatic
        fun StringBuilder.appendFlagged(flag: Boolean, separator: Char): String {
            // Returns the whole builder, not just the two new characters: "a" with true and ','
            // gives "atrue,".
            append(flag)
            append(separator)
            return toString()
        }
    }
}
