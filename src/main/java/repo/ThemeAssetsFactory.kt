package repo

import android.app.Application
import android.content.res.Resources
import dagger.internal.Factory
import javax.inject.Provider

/** The application's resources, which hold the themes' assets. */
class ThemeAssetsFactory(private val applicationProvider: Provider<Application>) : Factory<Resources> {
    override fun get(): Resources = applicationProvider.get().resources
}
