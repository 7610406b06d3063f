/*
 * Registers a lazily built startup callback with the startup listener. It then adds four lazy data
 * providers to the owner's crash service, each drawn from a different module, and returns Unit.
 */
package app.injection

import app.common.IndexedLambda
import app.startup.StartupListener

class CrashHandlerRegistrar(
    private val owner: ConfigHolder,
    private val handlers: StartupListener
) : () -> Any {
    override fun invoke(): Any {
        val startupLazy = lazy(IndexedLambda(owner, 2))
        handlers.register(startupLazy)
        val crashService = owner.crashModule.crashService
        // Each provider is wrapped in lazy, so its module is only reached when the crash service
        // reads it.
        crashService.addProvider(lazy(ConfigProviderLambda(owner)))
        crashService.addProvider(lazy(ModuleDataLambda(owner)))
        crashService.addProvider(lazy(CrashModuleLambda(owner)))
        crashService.addProvider(lazy(FeatureLambda(owner)))
        return Unit
    }
}
