/*
 * Takes the manage-subscription view model from the app's view model factory into a local
 * ViewModelStore, collects its effects flow, and checks that two actions produce their effects in
 * the order sent. Clearing the store after each test cancels the model's viewModelScope, and with
 * it the collector.
 */
package managesubscription

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.timehop.TimehopApplication
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Manage subscription's view model, from the app's factory as the settings host takes it. */
@RunWith(RobolectricTestRunner::class)
class ManageSubscriptionTest {
    private val store = ViewModelStore()

    @After
    fun clear() = store.clear()

    /** The screen's buttons reach the pages of the graph through one-shot effects. */
    @Test
    fun perksAndHelpAreOpenedThroughEffects() {
        val app = ApplicationProvider.getApplicationContext<TimehopApplication>()
        val model = ViewModelProvider(store, app.appComponent.viewModelFactoryProvider.get())[ManageSubscriptionViewModel::class.java]
        val effects = mutableListOf<ManageSubscriptionEffect>()
        // The collector starts in the model's own scope, and the looper is idled before any
        // action, so it is already subscribed when the effects are sent.
        model.viewModelScope.launch { model.effects.collect { effects += it } }
        shadowOf(Looper.getMainLooper()).idle()

        model.onAction(ManageSubscriptionAction.SeeAllYourPerks)
        model.onAction(ManageSubscriptionAction.NeedHelp)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(ManageSubscriptionEffect.OpenPerks, ManageSubscriptionEffect.OpenHelp), effects)
    }
}
