/*
 * Supplies the OkHttpClient by forwarding each get() to one OkHttpClientProvider built from the
 * application provider.
 */
package modules

import android.app.Application
import app.di.OkHttpClientProvider
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient

class OkHttpClientFactory(applicationProvider: Provider<Application>) :
    Factory<OkHttpClient> by OkHttpClientProvider(applicationProvider)
