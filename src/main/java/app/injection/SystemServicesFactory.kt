package app.injection

import app.util.VersionChecker

/**
 * Builds the [SystemServices] through the provider held by [ConfigHolder].
 */
class SystemServicesFactory(
    private val owner: ConfigHolder,
    private val config: VersionChecker,
) : () -> SystemServices {
    /**
     * Construction is delegated to the provider, which receives the core module and checker.
     */
    override fun invoke(): SystemServices = owner.systemServicesProvider(owner.coreModule(), config)
}
