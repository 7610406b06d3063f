/*
 * Receives log messages with an OpenTelemetry severity; by default a call is not sensitive and
 * prints to the console.
 */
package app.telemetry.api

import app.crash.ConfigManager
import io.opentelemetry.api.logs.Severity

interface LogSink {
    fun log(
        configManager: ConfigManager,
        severity: Severity,
        message: String,
        sensitive: Boolean = false,
        printToConsole: Boolean = true,
    )
}
