/*
 * Returns the holder's current config value each time it is invoked.
 */
package app.injection

class ConfigValueGetter(private val provider: ConfigHolder) :
    () -> Any? {
    override fun invoke(): Any? {
        return provider.config().value()
    }
}
