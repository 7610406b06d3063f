package support

import android.app.Application
import app.component.data.ShortLivedCodeRepository
import app.di.ShortLivedCodeRepositoryProvider
import com.timehop.api.TimehopService
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The repository pairs the application's code store with the service, so it needs both.
 */
class ShortLivedCodeRepositoryFactory(
    applicationProvider: Provider<Application>,
    timehopServiceProvider: Provider<TimehopService>,
) : Factory<ShortLivedCodeRepository> by ShortLivedCodeRepositoryProvider(applicationProvider, timehopServiceProvider)
