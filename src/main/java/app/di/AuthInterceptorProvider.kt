package app.di

import android.app.Application
import app.component.data.sessionStore
import dagger.internal.Factory
import interceptors.AppHeaders
import javax.inject.Provider

class AuthInterceptorProvider(private val applicationProvider: Provider<Application>) : Factory<AppHeaders> {

    /**
     * Each call builds a new AppHeaders over the application's sessionStore.
     */
    override fun get(): AppHeaders {
        return AppHeaders(applicationProvider.get().sessionStore)
    }
}
