/*
 * Supplies the graph's AdvertisingIdStore as an AppInfo built from the application, making a new
 * one on each get().
 */
package support

import ads.AdvertisingIdStore
import advertising.AppInfo
import android.app.Application
import dagger.internal.Factory
import javax.inject.Provider

class AdvertisingIdStoreFactory(private val applicationProvider: Provider<Application>) : Factory<AdvertisingIdStore> {

    override fun get(): AdvertisingIdStore = AppInfo(applicationProvider.get())
}
