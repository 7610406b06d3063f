package network

import android.content.SharedPreferences
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Not scoped: every get() builds a new ApiEnvironment, so the base URL is read anew each
 * time a service is built.
 */
class ApiEnvironmentFactory(private val sharedPreferencesProvider: Provider<SharedPreferences>) :
    Factory<ApiEnvironment> {

    override fun get(): ApiEnvironment = ApiEnvironment(sharedPreferencesProvider.get())
}
