package app.di

import android.app.Application
import androidx.datastore.core.DataStore
import com.timehop.ui.data.CustomTheme
import dagger.internal.Factory
import javax.inject.Provider
import ui.theme.customThemeStore

class PreferencesStoreProvider(private val applicationProvider: Provider<Application>): Factory<DataStore<CustomTheme>> {

    /**
     * This creates no store. It returns the application's customThemeStore extension value.
     */
    override fun get(): DataStore<CustomTheme> {
        val application = applicationProvider.get()
        return application.customThemeStore
    }
}
