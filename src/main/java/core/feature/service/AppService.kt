package core.feature.service

import android.content.Context
import android.content.SharedPreferences
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.component.data.ComponentsRepository
import com.google.android.exoplayer2.upstream.cache.Cache
import com.timehop.api.TimehopService
import com.timehop.session.DayManager
import com.timehop.session.SessionManager
import com.timehop.workers.PreCacheWorker
import com.timehop.workers.PushTokenWorker
import com.timehop.workers.WidgetUpdateWorker
import javax.inject.Provider

/**
 * The app's worker factory: WorkManager asks it for a worker by class name, and it hands each of
 * the app's workers what it takes from the app's graph. Any other worker is left to WorkManager.
 */
class AppService(
    private val componentsRepo: Provider<ComponentsRepository>,
    private val sessionManager: Provider<SessionManager>,
    private val dayManager: Provider<DayManager>,
    private val sharedPreferences: Provider<SharedPreferences>,
    private val cache: Provider<Cache>,
    private val timehopService: Provider<TimehopService>,
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = when (workerClassName) {
        WidgetUpdateWorker::class.java.name -> WidgetUpdateWorker(
            appContext, workerParameters, componentsRepo.get(), sessionManager.get(), dayManager.get(),
            sharedPreferences.get(),
        )
        PreCacheWorker::class.java.name ->
            PreCacheWorker(appContext, workerParameters, cache.get(), componentsRepo.get(), sessionManager.get())
        PushTokenWorker::class.java.name ->
            PushTokenWorker(appContext, workerParameters, sessionManager.get(), timehopService.get())
        else -> null
    }
}
