package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob

/**
 * The app-wide coroutine scopes and dispatchers. One instance lives in the app graph; its scopes
 * are never cancelled.
 */
class CoroutineScopeProvider {
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val mainScope = MainScope()

    fun appScope(): CoroutineScope = appScope

    fun mainScope(): CoroutineScope = mainScope

    /** Where app-wide state flows are shared (stateIn); lives as long as the app. */
    fun stateScope(): CoroutineScope = appScope

    /** Where jobs that wait for a switch to finish run, on the main thread. */
    fun switchScope(): CoroutineScope = mainScope

    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    private val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** For blocking work such as package-manager or disk calls. */
    fun backgroundScope(): CoroutineScope = backgroundScope
}
