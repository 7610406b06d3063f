package modules

import android.app.Application
import app.coroutines.CoroutineScopeProvider
import core.DeviceRepository
import dagger.internal.Factory
import javax.inject.Provider
import network.ApiEnvironmentFactory

/**
 * The vendor SDK that issues firewall tokens is not on the class path, so the repository is built
 * without a token provider.
 */
class DeviceRepositoryFactory(
    private val applicationProvider: Provider<Application>,
    private val scopeProvider: Provider<CoroutineScopeProvider>,
    private val apiEnvironmentFactory: ApiEnvironmentFactory,
) : Factory<DeviceRepository> {
    override fun get(): DeviceRepository = DeviceRepository()
}
