package com.timehop.advertising

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.component.data.fetchUserCoroutine
import app.component.data.formatDate
import app.component.data.sessionStore
import app.component.data.userStore
import com.applovin.sdk.AppLovinPrivacySettings
import com.timehop.data.CachedUser
import com.timehop.data.Consent
import com.timehop.data.User
import com.timehop.data.UserSession
import com.vungle.ads.VunglePrivacySettings
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.timehop.DayActivity
import com.timehop.R
import com.timehop.TimehopApplication
import com.timehop.advertising.nimbus.NimbusCard
import com.revenuecat.purchases.Purchases
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import screen.SignIn
import screen.StandInBackendTest

/**
 * The day screen's ads: the waterfall over the stand-in ad networks and reporting an ad; the ad
 * SDKs' start with the signed-in user's privacy choices.
 */
@RunWith(RobolectricTestRunner::class)
class DayAdsTest : StandInBackendTest() {
    companion object {
        /** The app's membership and paid features follow the store while this flag is on. */
        @JvmStatic @BeforeClass
        fun storeMembership() { backend.featureFlags["revenuecat_enabled_android"] = true }
    }

    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()
    private val houseAds = backend.houseAds.toMap()

    /** A new user each test: the session is cleared after each. */
    @Before
    fun signUp() = SignIn.signUp(app, "ads-${System.nanoTime()}@mail.example")

    /** The stores live as long as the process: the session is not left to later tests. */
    @After
    fun reset() {
        runBlocking { app.sessionStore.updateData { UserSession() } }
        app.appComponent.entitlementStore.clear()
        backend.houseAds.putAll(houseAds)
        backend.adRequests.clear()
    }

    /** Lets the app run until [reached] or 30 s have passed; whether it was reached. */
    private fun waitFor(reached: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && !reached()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return reached()
    }

    private fun await(reached: () -> Boolean) = assertTrue(waitFor(reached))

    /** Opens the day and lets it load until [done]. */
    private fun openDay(done: (DayActivity) -> Boolean): DayActivity =
        Robolectric.buildActivity(DayActivity::class.java).setup().get().also { day -> waitFor { done(day) } }

    private val DayActivity.list: RecyclerView
        get() = generateSequence(listOf<android.view.View>(window.decorView)) { views ->
            views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: listOf() }
                .ifEmpty { null }
        }.flatten().first { it is RecyclerView } as RecyclerView

    private fun DayActivity.hasAd() = adViewModel.insertedAds.any { it is NimbusCard }

    /** The card the day shows at this place, scrolled to. */
    private fun DayActivity.frameAt(position: Int): android.widget.FrameLayout {
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView as android.widget.FrameLayout
    }

    @Test
    fun theStandInsAdGoesAfterTheFirstMemoryAndAMemberOfAGrantedPlanGetsTheHouseCard() {
        val day = openDay { it.hasAd() }
        // The unit's place is 1: after the intro card and the first memory, with the ad's view.
        val frame = day.frameAt(2)
        assertTrue(frame.tag is NimbusCard)
        assertEquals((frame.tag as NimbusCard).adController.view, frame.getChildAt(0))
        assertEquals(listOf("nimbus"), backend.adRequests)

        // A plan granted to the user's store customer: the app's check at its start makes the user ad-free.
        backend.adRequests.clear()
        val graph = app.appComponent
        backend.grantPlan(runBlocking { graph.sessionManager.getSession().first().userId }.toString(), "monthly")
        await { Purchases.isConfigured }
        runBlocking { graph.subscriptionCoordinator.initialize() }
        await { graph.entitlementStore.hasEntitlement() }
        val adFree = openDay { it.adViewModel.insertedAds.isNotEmpty() && it.adViewModel.insertedAds.none { ad -> ad is AdsPlaceholder } }
        assertTrue(adFree.adViewModel.insertedAds.none { it.isProperAd })
        // The house card shows its unit's asset, served by the stand-in.
        val house = adFree.frameAt(2).findViewById<ImageView>(R.id.card_image)!!
        await { house.drawable is BitmapDrawable }
        assertEquals(listOf<String>(), backend.adRequests)
    }

    @Test
    fun aNoFillFromEveryNetworkLeavesTheDayWithoutAnAd() {
        backend.houseAds.clear()
        val day = openDay { "applovin" in backend.adRequests }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("applovin", backend.adRequests.last())
        assertTrue(day.adViewModel.insertedAds.none { it.isProperAd })
        assertFalse(day.isFinishing)
    }

    @Test
    fun aFailingNimbusRequestIsSentAtMostThreeTimesMore() {
        // An answer without its markup fails as a network error does.
        backend.houseAds["nimbus"] = backend.houseAds["nimbus"]!!.deepCopy().apply { remove("markup") }
        openDay { backend.adRequests.size >= 4 }
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(List(4) { "nimbus" }, backend.adRequests)
    }

    @Test
    fun aSecondUnitAtTheSamePlaceKeepsAMemoryBetweenTheTwoAds() {
        backend.adUnits.add(backend.adUnits[0].asJsonObject.deepCopy().apply { addProperty("id", "4") })
        try {
            val day = openDay { it.hasAd() }
            // The next page asks for the second unit.
            day.adViewModel.currentPage.value = 1
            await { day.adViewModel.insertedAds.count { it is NimbusCard } == 2 }
            assertEquals(listOf(2, 4), day.cards.indices.filter { day.cards[it] is NimbusCard })
        } finally {
            backend.adUnits.remove(backend.adUnits.size() - 1)
        }
    }

    @Test
    fun aTouchHeldOnAnAdsBannerReportsTheAd() {
        val day = openDay { it.hasAd() }
        day.frameAt(2)
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int) = day.list.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 10f, 10f, 0))

        // A press let go early reports nothing; one held for the long-press time reports the ad.
        touch(MotionEvent.ACTION_DOWN)
        touch(MotionEvent.ACTION_UP)
        touch(MotionEvent.ACTION_DOWN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        await { backend.adReports.isNotEmpty() }
        val ad = day.adViewModel.insertedAds.single() as NimbusCard
        assertEquals(1, backend.adReports.size)
        assertEquals(ad.auctionId, backend.adReports[0]["auction_id"])
        assertEquals("Nimbus", backend.adReports[0]["ad_platform"])
    }

    private fun birthday(yearsAgo: Int) = formatDate(Calendar.getInstance().apply { add(Calendar.YEAR, -yearsAgo) }.time)

    /**
     * The signed-in user changes (as a profile edit stores it), and the networks are waited on. A
     * cached user older than 20 s is fetched again from the backend, which holds the unedited user
     * (on a loaded machine that refetch can land after the edit): the edit is stored again until
     * the networks have it.
     */
    private fun change(user: (User) -> User, reached: () -> Boolean) {
        val edited = runBlocking { user(app.userStore.data.first().data) }
        await {
            runBlocking { app.userStore.updateData { if (it.data == edited) it else CachedUser(edited) } }
            reached()
        }
    }

    @Test
    fun theSignedInUsersConsentDataSharingAndAgeReachTheAdNetworks() {
        backend.clientConfig.getAsJsonObject("legal").addProperty("is_subject_to_ccpa", true)
        runBlocking {
            app.appComponent.sessionManager.fetchClientConfig()
            app.appComponent.dataManager.fetchUserCoroutine()
        }
        // A new user has no birthday, consent record or data-sharing choice yet: restricted, and
        // counted as consenting and sharing.
        await {
            AppLovinPrivacySettings.isAgeRestrictedUser(app) && AppLovinPrivacySettings.hasUserConsent(app) &&
                AppLovinPrivacySettings.isDoNotSell(app)
        }
        // Under the CCPA (the client config's legal settings), the user's consent goes to Vungle too.
        change({ it.copy(birthday = birthday(30), consent = Consent(noLegislation = false),
            preferences = it.preferences.copy(dataSharing = false)) }) {
            !AppLovinPrivacySettings.isAgeRestrictedUser(app) && !AppLovinPrivacySettings.hasUserConsent(app) &&
                !AppLovinPrivacySettings.isDoNotSell(app) && VunglePrivacySettings.getCCPAStatus() == false
        }
        // Under 16 is age-restricted.
        change({ it.copy(birthday = birthday(15)) }) { AppLovinPrivacySettings.isAgeRestrictedUser(app) }
    }
}
