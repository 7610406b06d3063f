/*
 * Binds ModuleStateSource to a new TimeSkipFeatureImpl on each get(), built from the preferences
 * DataStore, the DayManager and the coroutine scope provider.
 */
package repo

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.coroutines.CoroutineScopeProvider
import app.features.ModuleStateSource
import app.features.TimeSkipFeatureImpl
import com.timehop.session.DayManager
import dagger.internal.Factory
import javax.inject.Provider

class DayStateStoreFactory(
    private val preferenceStoreProvider: Provider<DataStore<Preferences>>,
    private val scopeProvider: Provider<CoroutineScopeProvider>,
    private val dayManagerProvider: Provider<DayManager>,
) : Factory<ModuleStateSource> {
    /**
     * The implementation takes the DayManager second, between the store and the scope, which
     * differs from this factory's parameter order.
     */
    override fun get(): ModuleStateSource =
        TimeSkipFeatureImpl(preferenceStoreProvider.get(), dayManagerProvider.get(), scopeProvider.get())
}
