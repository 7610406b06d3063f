/*
 * Checks that the flux mode follows the time-skip day: TimeHop while it is Today, TimeSkip for
 * Tomorrow or Yesterday. The time skip is a TodayOnlyTimeSkip whose observeState is replaced by a
 * MutableStateFlow the test sets. awaitMode polls current() for up to 5 seconds, because the
 * change can reach the provider after the assignment returns.
 */
package app.features

import app.coroutines.CoroutineScopeProvider
import com.timehop.features.FluxMode
import com.timehop.features.TimeSkipDay
import javax.inject.Provider
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import repo.FluxModeProviderFactory

class FluxModeProviderTest {
    private val state = MutableStateFlow(TimeSkipState(TimeSkipDay.Today))
    /**
     * Delegation keeps TodayOnlyTimeSkip's no-op behaviour for everything except observeState.
     */
    private val timeSkip = object : ModuleStateSource by TodayOnlyTimeSkip() {
        override fun observeState() = state
    }
    private val fluxMode = FluxModeProviderFactory(Provider { CoroutineScopeProvider() }, Provider { timeSkip }).get()

    private fun awaitMode(expected: FluxMode) {
        val end = System.currentTimeMillis() + 5000
        // Returns as soon as the mode matches. On timeout, the assertion below reports the last
        // mode seen.
        while (fluxMode.current() != expected && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(expected, fluxMode.current())
    }

    @Test
    fun todayIsTimeHopAndASkippedDayIsTimeSkip() {
        awaitMode(FluxMode.TimeHop)
        state.value = TimeSkipState(TimeSkipDay.Tomorrow)
        awaitMode(FluxMode.TimeSkip)
        state.value = TimeSkipState(TimeSkipDay.Today)
        awaitMode(FluxMode.TimeHop)
        state.value = TimeSkipState(TimeSkipDay.Yesterday)
        awaitMode(FluxMode.TimeSkip)
    }
}
