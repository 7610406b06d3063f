package extensions

import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Passes a value on, then drops whatever follows until [window] has gone by.
 */
fun <T> Flow<T>.throttle(window: Duration): Flow<T> = flow {
    var nextAllowed = Long.MIN_VALUE
    collect { value ->
        val now = System.currentTimeMillis()
        if (now >= nextAllowed) {
            nextAllowed = now + window.inWholeMilliseconds
            emit(value)
        }
    }
}
