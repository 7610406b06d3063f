/*
 * Wraps construction of EssentialServiceModuleImpl in a ten-argument function object, so the
 * factory can be passed around or replaced as a value. Unlike the data source factory, every
 * argument is forwarded in the order it arrives. The last two parameters are suppliers, and the
 * module receives the functions themselves, not their results.
 */
package app.injection

import androidx.lifecycle.F_2
import app.dependencies.ServiceDependency
import io.embrace.android.embracesdk.internal.injection.AndroidServicesModule
import io.embrace.android.embracesdk.internal.injection.ConfigModule
import io.embrace.android.embracesdk.internal.injection.CoreModule
import io.embrace.android.embracesdk.internal.injection.EssentialServiceModule
import io.embrace.android.embracesdk.internal.injection.InitModule
import io.embrace.android.embracesdk.internal.injection.OpenTelemetryModule
import io.embrace.android.embracesdk.internal.injection.StorageModule
import io.embrace.android.embracesdk.internal.injection.SystemServiceModule
import io.embrace.android.embracesdk.internal.injection.WorkerThreadModule

object EssentialServiceModuleFunction : Function10<
    InitModule,
    ConfigModule,
    OpenTelemetryModule,
    CoreModule,
    WorkerThreadModule,
    SystemServiceModule,
    AndroidServicesModule,
    StorageModule,
    () -> F_2,
    () -> ServiceDependency,
    EssentialServiceModule
    > {
    override fun invoke(
        p1: InitModule,
        p2: ConfigModule,
        p3: OpenTelemetryModule,
        p4: CoreModule,
        p5: WorkerThreadModule,
        p6: SystemServiceModule,
        p7: AndroidServicesModule,
        p8: StorageModule,
        p9: () -> F_2,
        p10: () -> ServiceDependency
    ): EssentialServiceModule =
        EssentialServiceModuleImpl(
            p1,
            p2,
            p3,
            p4,
            p5,
            p6,
            p7,
            p8,
            p9,
            p10
        )
}
