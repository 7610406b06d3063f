/*
 * Supplies AppHeaders by forwarding each get() to one AuthInterceptorProvider built from the
 * application provider.
 */
package modules

import android.app.Application
import app.di.AuthInterceptorProvider
import dagger.internal.Factory
import interceptors.AppHeaders
import javax.inject.Provider

class AppHeadersFactory(applicationProvider: Provider<Application>) :
    Factory<AppHeaders> by AuthInterceptorProvider(applicationProvider)
