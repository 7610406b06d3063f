package com.timehop

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import app.component.data.ComponentsRepository
import app.component.data.FeatureFlagRepository
import app.coroutines.CoroutineScopeProvider
import app.featureprovider.FeatureProvider
import app.features.StreakStateStore
import app.features.TodayOnlyTimeSkip
import com.timehop.api.DayService
import com.timehop.component.Banner
import com.timehop.component.Component
import com.timehop.component.Intro
import com.timehop.component.Outro
import com.timehop.component.Text
import com.timehop.component.metadata.Metadata
import com.timehop.component.metadata.Tracking
import com.timehop.component.year
import com.timehop.data.Source
import com.timehop.session.DayManager
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import day.DayScreenDependencies
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response

/** Interface stand-in answering by method name; anything not named answers null. */
private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { null }): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

class DayTestApplication : Application(), HasAndroidInjector {
    var signedIn = true

    override fun androidInjector() = AndroidInjector<Any> { activity ->
        activity as DayActivity
        val metadata = Metadata(Date(1000), Source.Facebook, "1", null, false)
        val day = arrayListOf<Component>(
            Intro("Title", "Dec 15"),
            year(Date(0), Date(1), "sky", Banner("1 year ago"),
                listOf(Text("text_post", metadata, Tracking("text_post"), null, "A memory")), false),
            Outro("See you tomorrow", "", Outro.Streak("1 day")),
        )
        val dayService = fake<DayService> { if (it == "fetchDay") Response.success(day) else null }
        val store = fake<DataStore<Any>> { if (it == "getData") flowOf(listOf<Any>()) else null }
        val preferenceStore = fake<DataStore<Preferences>> { if (it == "getData") flowOf(emptyPreferences()) else null }
        val preferences = getSharedPreferences("day", 0)
        val scopeProvider = CoroutineScopeProvider()
        val streaks = fake<core.UserStreakDataProvider> { if (it == "getCombinedUserStreakData") emptyFlow<Any>() else null }
        val streakStateStore = StreakStateStore(preferenceStore, scopeProvider, fake(), streaks)
        @Suppress("UNCHECKED_CAST")
        val dayLoader = ComponentsRepository(dayService, streaks, streakStateStore,
            store as DataStore<List<com.timehop.data.ContentSource>>, FeatureProvider(preferences))
        val flags = FeatureFlagRepository(fake(), preferenceStore, scopeProvider)
        activity.dependencies = DayScreenDependencies(DayManager(preferences),
            fake { if (it == "isSessionValid") signedIn else null }, flags, dayLoader, fake(), fake(), preferences)
        activity.themeManager = fake()
        activity.subscriptionCoordinator = fake { if (it == "getMembershipOptionFlow") MutableSharedFlow<Any>() else null }
        activity.streakStateStore = streakStateStore
        activity.userStreakDataProvider = streaks
        activity.featureFlagRepository = flags
        activity.scopeProvider = scopeProvider
        activity.timeSkipFeature = TodayOnlyTimeSkip()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = DayTestApplication::class)
class DayActivityTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    @Test
    fun showsTheIntroCardTheDaysMemoriesAndTheOutroCard() {
        val activity = Robolectric.buildActivity(DayActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Title\nDec 15", "A memory", "See you tomorrow"), texts(activity.window.decorView))
        // The outro card's reveal is drawn too: before its sequence starts it shows "The End".
        assertTrue("The End" in composedTexts(activity.window.decorView))
    }

    private fun composedTexts(view: View): List<String> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        is ViewGroup -> (0 until view.childCount).flatMap { composedTexts(view.getChildAt(it)) }
        else -> listOf()
    }

    @Test
    fun sendsAUserWithoutASessionToSignIn() {
        (org.robolectric.RuntimeEnvironment.getApplication() as DayTestApplication).signedIn = false
        val activity = Robolectric.buildActivity(DayActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals("com.timehop.PhoneLoginActivity", shadowOf(activity).nextStartedActivity.component?.className)
    }
}
