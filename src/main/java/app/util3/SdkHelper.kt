/*
 * Groups static helpers and implements a device-type extractor and a listener event. The lifecycle
 * hooks in the companion do nothing, and each other companion helper wraps a single expression or
 * a pair of calls. getDeviceType maps package-manager features to a short label.
 */
package app.util3

import android.content.Context
import android.os.Build
import androidx.lifecycle.F_2
import com.google.ads.interactivemedia.v3.internal.zzabq
import com.revenuecat.purchases.common.LogIntent
import com.revenuecat.purchases.common.log
import info.InfoComponent
import listeners.ListenerList
import node.ComposeNodeInitBlock
import support.Listener

class SdkHelper : InfoComponent.Extractor, ListenerList.Event {
    companion object {
        @JvmStatic
        fun onForeground(owner: F_2) {
            // No-op
        }
        @JvmStatic
        fun onBackground(owner: F_2) {
            // No-op
        }
        @JvmStatic
        fun onStop(owner: F_2) {
            // No-op
        }
        @JvmStatic
        fun onDestroy(owner: F_2) {
            // No-op
        }

        @JvmStatic
        fun sumDimensions(value: Int, start: Int, end: Int): Int =
            zzabq.zzz(value) + start + end

        @JvmStatic
        fun concatStrings(a: String, b: String, c: String, d: String, e: String): String =
            StringBuilder(a).append(b).append(c).append(d).append(e).toString()

        @JvmStatic
        fun bindItem(
            key: Int,
            composer: b0.k,
            slot: Int,
            function: ComposeNodeInitBlock
        ) {
            composer.p(key)
            composer.k(slot, function)
        }

        @JvmStatic
        fun logFormatted(args: Array<Any?>, count: Int, format: String, intent: LogIntent) {
            // Only the first count arguments are formatted. A count below args.size drops the
            // rest, a larger count pads with nulls, and a negative count throws.
            val formattedString = String.format(format, *args.copyOf(count))
            log(intent, formattedString)
        }
    }

    override fun getDeviceType(context: Context): String {

        val currentSDKVersion = Build.VERSION.SDK_INT

        val pm = context.packageManager
        // Checks run in this order, so a device reporting both TV and watch features is labelled
        // tv. Automotive is checked only from API 23 (M) and embedded only from API 26 (O), and no
        // match returns an empty string.
        return when {
            pm.hasSystemFeature("android.hardware.type.television") -> "tv"
            pm.hasSystemFeature("android.hardware.type.watch") -> "watch"
            currentSDKVersion >= Build.VERSION_CODES.M &&
                    pm.hasSystemFeature("android.hardware.type.automotive") -> "auto"
            currentSDKVersion >= Build.VERSION_CODES.O &&
                    pm.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
            else -> ""
        }
    }

    override fun invoke(listener: Any?) {
        // Only casts the listener and does nothing else with it; a null or non-Listener argument
        // makes the cast throw.
        listener as Listener
    }
}
