/*
 * Supplies a FeatureProvider built over the graph's SharedPreferences, making a new one on each
 * get().
 */
package settings

import android.content.SharedPreferences
import app.featureprovider.FeatureProvider
import dagger.internal.Factory
import javax.inject.Provider

class FeatureProviderFactory(private val sharedPreferencesProvider: Provider<SharedPreferences>) :
    Factory<FeatureProvider> {
    override fun get(): FeatureProvider = FeatureProvider(sharedPreferencesProvider.get())
}
