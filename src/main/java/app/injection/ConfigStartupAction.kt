/*
 * Hands the listener a lazy config value, then updates the owner's state with the current config
 * id.
 */
package app.injection

import app.startup.StartupListener

class ConfigStartupAction(
    private val owner: ConfigHolder,
    private val listener: StartupListener
) : () -> Unit {
    override fun invoke() {
        val lazyValue = lazy(ConfigValueGetter(owner))
        listener.onStart(lazyValue)
        owner.state.update(owner.config().value().id())
    }
}
