/*
 * Plays one short or long vibration on the device. It picks the vibrator service and the vibrate
 * call by API level, so the same call works on old and new Android releases.
 */
package com.timehop.application

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

object HapticVibrationProvider {

    /**
     * Each constant holds its vibration length in milliseconds, which is passed straight to either
     * vibrate path.
     */
    enum class VibrationType(val time: Long) {
        Short(time = 100),
        Long(time = 400),
    }

    @SuppressLint("MissingPermission")
    fun vibrate(context: Context, vibrationType: VibrationType) {
        // From Android 12 the vibrator is the VibratorManager's default; older releases read it
        // from the deprecated vibrator service.
        val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION") val basicVibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            basicVibrator
        }

        // Android 8 and later get a one-shot effect at the device's default amplitude; earlier
        // versions accept only a duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    vibrationType.time,
                    VibrationEffect.DEFAULT_AMPLITUDE,
                ),
            )
        } else {
            @Suppress("DEPRECATION") vibrator.vibrate(vibrationType.time)
        }
    }
}
