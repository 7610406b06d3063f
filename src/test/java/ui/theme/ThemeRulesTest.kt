/*
 * Runs the theme manager and its colour provider against a real DataStore file in a temporary
 * folder. Membership comes from a state flow the tests set. The subscription coordinator answers
 * only getMembershipOptionFlow; any other call fails with that method's name. The first test
 * checks that a paid stored theme is read as Auto without a trial or subscription, while a free
 * one is read as stored. The second checks that Light leaves colours unchanged and that Wade hands
 * out palette colours slot by slot. The store's own scope is cancelled after each test.
 */
package ui.theme

import androidx.datastore.core.DataStoreFactory
import app.coroutines.CoroutineScopeProvider
import app.features.SubscriptionCoordinator
import app.features.ThemeManagerImpl
import com.timehop.features.MembershipOption
import com.timehop.ui.data.CustomTheme
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ThemeRulesTest {
    @get:Rule val folder = TemporaryFolder()

    /**
     * Starts at None; the first test changes it to Trial and back.
     */
    private val membership = MutableStateFlow(MembershipOption.None)

    /**
     * Each call on this proxy throws UnsupportedOperationException with the method's name.
     */
    private val unused = Proxy.newProxyInstance(
        SubscriptionCoordinator::class.java.classLoader, arrayOf(SubscriptionCoordinator::class.java),
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as SubscriptionCoordinator

    /**
     * Delegates everything to the throwing proxy except the membership flow.
     */
    private val subscriptions = object : SubscriptionCoordinator by unused {
        override fun getMembershipOptionFlow() = membership
    }

    /**
     * A scope of the store's own, so stopStore can cancel and join just the store's work.
     */
    private val storeScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val store = DataStoreFactory.create(CustomThemeSerializer, scope = storeScope) {
        // newFile creates the file and delete removes it again, so the store starts with no file
        // on disk.
        folder.newFile("theme.pb").also { it.delete() }
    }

    private val themeManager = ThemeManagerImpl(store, CoroutineScopeProvider(), subscriptions,
        RuntimeEnvironment.getApplication().resources)

    /** The store stops (and its last write ends) before its folder goes: a write it still had would fail on the thread (which ends the JVM). */
    @After
    fun stopStore() = runBlocking { storeScope.coroutineContext.job.cancelAndJoin() }

    @Test
    fun paidThemeShowsOnlyWithTrialOrSubscription() = runBlocking {
        store.updateData { CustomTheme.Abe }
        // Abe is stored, but with membership None it is read as Auto.
        assertEquals(CustomTheme.Auto, themeManager.observeCustomTheme().first())

        membership.value = MembershipOption.Trial
        assertEquals(CustomTheme.Abe, themeManager.observeCustomTheme().first())

        membership.value = MembershipOption.None
        // Dark is read as stored even with no membership.
        store.updateData { CustomTheme.Dark }
        assertEquals(CustomTheme.Dark, themeManager.observeCustomTheme().first())
    }

    @Test
    fun colorsTakePaletteSlotsInTurnAndOnlyForPaletteThemes() = runBlocking {
        val colors = ThemeColorProvider(themeManager)
        themeManager.setCustomTheme(CustomTheme.Light)
        // Under Light, 0x123456 comes back unchanged.
        assertEquals(0x123456, colors.mapColor(0x123456))
        // Each set writes the store in its own background job: the next waits for this one.
        store.data.first { it == CustomTheme.Light }

        themeManager.setCustomTheme(CustomTheme.Wade)
        // Trace: colours 1 to 4 take palette slots one to four in turn, 5 wraps round to slot one,
        // and 1 keeps the slot it already has.
        val mapped = listOf(1, 2, 3, 4, 5, 1).map(colors::mapColor)
        assertEquals(
            listOf(0xFF6C4279, 0xFFCE9DD8, 0xFF40354D, 0xFF9681A3, 0xFF6C4279, 0xFF6C4279).map { it.toInt() },
            mapped,
        )

        colors.reset()
        // After reset, 3 (in slot three before) is the first colour seen, so it takes slot one.
        assertEquals(0xFF6C4279.toInt(), colors.mapColor(3))
        // setCustomTheme writes the store in the background.
        store.data.first { it == CustomTheme.Wade }
        // Ends the block with Unit, so the test method returns void as JUnit needs; the previous
        // line gives a theme.
        Unit
    }
}
