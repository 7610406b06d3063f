/*
 * Produces a value chosen by mode. Mode 0 reads target as a nullable String and yields true only
 * when it is non-null and non-empty. Any other mode reads target as a ConfigHolder and returns
 * whatever moduleSupplier builds from its modules.
 */
package app.telemetry.spans

import app.injection.ConfigHolder

internal class ModuleProvider(
    private val target: Any?,
    private val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val text = target as String?
                return !(text == null || text.length == 0)
            }

            else -> {
                // A target whose type does not fit the mode fails this cast, or the one above,
                // with ClassCastException.
                val holder = target as ConfigHolder
                return holder.moduleSupplier(
                    holder.dataSourceModule.registry(), holder.coreModule(), holder.workerModule,
                    holder.storageModule, holder.configModule(), holder.systemServiceModule,
                    holder.androidServicesModule(), holder.logModule(), holder.payloadModule().sessionTracker(),
                    holder.deliveryModule().service()
                )
            }
        }
    }
}
