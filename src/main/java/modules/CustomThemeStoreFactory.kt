/*
 * Hands out the DataStore<CustomTheme> that the customThemeStore extension property gives for the
 * application.
 */
package modules

import android.app.Application
import androidx.datastore.core.DataStore
import com.timehop.ui.data.CustomTheme
import dagger.internal.Factory
import javax.inject.Provider
import ui.theme.customThemeStore

/**
 * The application's customThemeStore; this creates no store.
 */
class CustomThemeStoreFactory(private val applicationProvider: Provider<Application>) : Factory<DataStore<CustomTheme>> {
    /**
     * Nothing is cached here; every get() reads the property anew from the application provider.
     */
    override fun get(): DataStore<CustomTheme> = applicationProvider.get().customThemeStore
}
