package app.injection

import app.config.ConfigService

class ConfigDisabledLambda(private val owner: ConfigService) : () -> Any {
    override fun invoke(): Any {
        // Fails fast when the settings are missing; the feature itself is always off.
        owner.remoteConfig().settings.javaClass
        // Returns a boxed false because the lambda's result type is Any.
        return false
    }
}
