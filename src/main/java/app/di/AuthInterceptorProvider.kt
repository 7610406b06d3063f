package app.di

import android.app.Application
import app.component.data.eventsStore
import app.interceptor.AuthInterceptor
import dagger.internal.Factory
import javax.inject.Provider

class AuthInterceptorProvider(private val applicationProvider: Provider<Application>) : Factory<AuthInterceptor> {

    /**
     * Each call builds a new AuthInterceptor over the application's eventsStore.
     */
    override fun get(): AuthInterceptor {
        val application = applicationProvider.get()
        return AuthInterceptor(application.eventsStore)
    }
}
