/*
 * Builds a CardStyle for a DayActivity from the factory's card LiveData and a CardViewModel taken
 * from the activity's ViewModelStore.
 */
package app.di

import androidx.lifecycle.ViewModelProvider
import com.timehop.DayActivity
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import ui.card.CardStyle
import ui.card.CardViewModel
import app.component.data.ViewModelFactory

class ScopedViewModelProvider(private val activityProvider: InstanceFactory<*>,
                              private val stateProvider: dagger.internal.Provider<ViewModelFactory>) : Factory<CardStyle> {

    override fun get(): CardStyle {
        // The instance factory must hold a DayActivity, or this cast throws ClassCastException.
        val activity = activityProvider.get() as DayActivity
        val factory = stateProvider.get()
        val cardState = factory.cardLiveData
        // The ViewModelProvider returns a CardViewModel already kept in the activity's store, so
        // repeated get() calls in one activity share a view model. The factory creates it only on
        // the first request.
        val cardViewModel = ViewModelProvider(activity.viewModelStore, factory,
                activity.defaultViewModelCreationExtras)
                .get(CardViewModel::class.java)
        return CardStyle(activity, cardState, cardViewModel)
    }
}
