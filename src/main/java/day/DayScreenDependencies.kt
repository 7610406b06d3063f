package day

import android.content.SharedPreferences
import app.component.data.ComponentsRepository
import app.component.data.FeatureFlagRepository
import com.google.android.exoplayer2.upstream.cache.Cache
import com.timehop.api.TimehopService
import com.timehop.session.DayManager
import com.timehop.session.SessionManager

/**
 * What the day screen takes from the app graph.
 */
class DayScreenDependencies(
    val dayManager: DayManager,
    val sessionManager: SessionManager,
    val featureFlagRepository: FeatureFlagRepository,
    val dayLoader: ComponentsRepository,
    val cache: Cache,
    val timehopService: TimehopService,
    val sharedPreferences: SharedPreferences,
)
