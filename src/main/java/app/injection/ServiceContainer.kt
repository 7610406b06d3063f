/*
 * Declares the shared services that factory lambdas read when building components: logger, clock,
 * system info, JSON serializer and telemetry.
 */
package app.injection

import app.system.SystemInfo
import app.time.Clock
import io.embrace.android.embracesdk.internal.logging.EmbLogger
import io.embrace.android.embracesdk.internal.serialization.PlatformSerializer
import io.embrace.android.embracesdk.internal.telemetry.TelemetryService

interface ServiceContainer {
    val logger: EmbLogger
    val clock: Clock
    val systemInfo: SystemInfo
    val jsonSerializer: PlatformSerializer
    val telemetryService: TelemetryService
}
