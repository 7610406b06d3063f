/*
 * Checks the throttle flow operator: with a 5 second window, three values emitted at once yield
 * only the first, and with a zero window all three pass through.
 */
package extensions

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ThrottleTest {
    @Test
    fun burstInsideTheWindowKeepsOnlyTheFirst() = runBlocking {
        assertEquals(listOf(1), flowOf(1, 2, 3).throttle(5.seconds).toList())
    }

    @Test
    fun emptyWindowLetsEverythingThrough() = runBlocking {
        assertEquals(listOf(1, 2, 3), flowOf(1, 2, 3).throttle(Duration.ZERO).toList())
    }
}
