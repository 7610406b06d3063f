/*
 * Implements the service container using a given clock, logger and system info, or defaults built
 * by the no-argument constructor. The telemetry service and JSON serializer are not passed in;
 * each is built by a LoadDelegate in LAZY mode and exposed through property delegation.
 */
package app.injection

import app.delegate.LoadDelegate
import app.system.SystemInfo
import app.time.Clock
import app.time.DelegatingClock
import app.time.DeviceClock
import io.embrace.android.embracesdk.internal.injection.LoadType
import io.embrace.android.embracesdk.internal.logging.EmbLogger
import io.embrace.android.embracesdk.internal.serialization.PlatformSerializer
import io.embrace.android.embracesdk.internal.telemetry.TelemetryService

class DefaultServiceContainer(
    override val clock: Clock,
    override val logger: EmbLogger,
    override val systemInfo: SystemInfo
) : ServiceContainer {
    /**
     * Defaults wrap a DeviceClock in a DelegatingClock and pass 0 to SystemInfo.
     */
    constructor() : this(
        DelegatingClock(DeviceClock()),
        io.embrace.android.embracesdk.internal.logging.a_2(),
        SystemInfo(0)
    )

    /**
     * Reads the systemInfo given to this container, so a custom SystemInfo flows into the
     * telemetry service.
     */
    private val telemetryServiceDelegate = LoadDelegate(LoadType.LAZY, {
        Ie.a_2(systemInfo)
    })
    override val telemetryService: TelemetryService by telemetryServiceDelegate

    /**
     * Uses this container's logger, so a logger passed to the primary constructor reaches the
     * serializer.
     */
    private val jsonSerializerDelegate = LoadDelegate(LoadType.LAZY, {
        ze.b_2(ze.f_2(), logger)
    })
    override val jsonSerializer: PlatformSerializer by jsonSerializerDelegate
}
