/*
 * Adapts the DataSourceModule constructor to a three-argument function. The constructor takes the
 * config service first, then the init module, then the worker thread module, so the arguments are
 * reordered.
 */
package app.injection

import io.embrace.android.embracesdk.internal.config.ConfigService
import io.embrace.android.embracesdk.internal.injection.DataSourceModule
import io.embrace.android.embracesdk.internal.injection.InitModule
import io.embrace.android.embracesdk.internal.injection.WorkerThreadModule

object DataSourceModuleFunction : Function3 <InitModule, ConfigService, WorkerThreadModule, DataSourceModule> {
    override fun invoke(
        p1: InitModule,
        p2: ConfigService,
        p3: WorkerThreadModule
    ): DataSourceModule =
        DataSourceModule(
            p2,
            p1,
            p3
        )
}
