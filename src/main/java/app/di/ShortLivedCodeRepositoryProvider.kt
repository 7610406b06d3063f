/*
 * A Dagger factory for ShortLivedCodeRepository. Each get call reads the application and the
 * service provider again and builds a new repository around them.
 */
package app.di

import android.app.Application
import com.timehop.api.TimehopService
import dagger.internal.Factory
import javax.inject.Provider
import app.component.data.codeStore
import app.component.data.ShortLivedCodeRepository

class ShortLivedCodeRepositoryProvider(private val applicationProvider: Provider<Application>,
                                     private val serviceProvider: Provider<TimehopService>): Factory<ShortLivedCodeRepository> {

    /**
     * The result is a ShortLivedCodeRepository. It pairs the application's codeStore with
     * TimehopService.
     */
    override fun get(): ShortLivedCodeRepository {
        val application = applicationProvider.get()
        val timehopService = serviceProvider.get()
        // The store goes first and the service second, matching the constructor's order.
        return ShortLivedCodeRepository(
                application.codeStore,
                timehopService
        )
    }
}
