package network

import android.content.SharedPreferences
import content.sourcerepo.ConnectionRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Not scoped: every get() builds a new ConnectionRepository, so the base URL is read anew each
 * time a service is built.
 */
class ConnectionRepositoryFactory(private val sharedPreferencesProvider: Provider<SharedPreferences>) :
    Factory<ConnectionRepository> {

    override fun get(): ConnectionRepository = ConnectionRepository(sharedPreferencesProvider.get())
}
