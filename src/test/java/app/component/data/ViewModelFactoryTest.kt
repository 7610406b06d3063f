/*
 * Checks that DayActivity's card style takes its card state and CardViewModel from the view model
 * factory in the application's component.
 */
package app.component.data

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.timehop.DayActivity
import com.timehop.TimehopApplication
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.card.CardViewModel

@RunWith(RobolectricTestRunner::class)
class ViewModelFactoryTest {
    @Test
    fun theDayScreenGetsItsCardViewModelFromTheGraphsFactory() {
        val app = ApplicationProvider.getApplicationContext<TimehopApplication>()
        val factory = app.appComponent.viewModelFactoryProvider.get()
        // Only onCreate runs; the activity is not started or resumed.
        val activity = Robolectric.buildActivity(DayActivity::class.java).create().get()

        val style = activity.cardStyle
        // assertSame checks identity, so the card state must be the very LiveData instance the
        // factory holds.
        assertSame(factory.cardLiveData, style.cardState)
        // The view model lives in the screen's store: asking the factory again gives the same one.
        assertSame(style.cardViewModel, ViewModelProvider(activity.viewModelStore, factory)[CardViewModel::class.java])
    }
}
