/*
 * Supplies the ShortLivedCodeRepository by forwarding each get() to one
 * ShortLivedCodeRepositoryProvider built from the application and TimehopService providers.
 */
package modules

import android.app.Application
import app.component.data.ShortLivedCodeRepository
import app.di.ShortLivedCodeRepositoryProvider
import com.timehop.api.TimehopService
import dagger.internal.Factory
import javax.inject.Provider

class PhotoRepositoryFactory(applicationProvider: Provider<Application>,
                             timehopServiceProvider: Provider<TimehopService>) :
    Factory<ShortLivedCodeRepository> by ShortLivedCodeRepositoryProvider(applicationProvider, timehopServiceProvider)
