/*
 * Records LiveRamp envelope results as stats. A failure logs a fail event and a warning, and a
 * success logs the latency and a success event.
 */
package com.timehop.advertising

import ats.ConfigProvider
import callbacks.LiveRampEnvelopeListener
import com.liveramp.ats.model.Envelope
import com.timehop.analytics.Analytics
import logging.Logger

object LiveRampListener : LiveRampEnvelopeListener {
  /**
   * Set when the object is first initialized, so latency runs from that first use to the callback.
   */
  val startTime: Long = System.currentTimeMillis()

  override fun invoke(
    envelope: Envelope?,
    error: ConfigProvider?,
  ) {
    if (error != null) {
      Analytics.logStatEvent("android.nimbus.selmemex.envelope.fail")
      Logger.w("Error initializing LiveRamp: " + error.message)
    } else {
      val elapsed: Long = System.currentTimeMillis() - startTime
      Analytics.getStatDriver()
          .logValue("android.nimbus.selmemex.envelope.latency", elapsed)
      Analytics.logStatEvent("android.nimbus.selmemex.envelope.success")
    }
  }
}
