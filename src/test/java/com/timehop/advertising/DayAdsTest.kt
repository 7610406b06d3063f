package com.timehop.advertising

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.NetworkDefaults
import com.timehop.DayActivity
import com.timehop.TimehopApplication
import com.timehop.advertising.nimbus.NimbusCard
import com.timehop.features.SubscriptionEntitlement
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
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
import stubs.StandInBackend

/** The day screen's ads: the waterfall over the stand-in ad networks, and reporting an ad. */
@RunWith(RobolectricTestRunner::class)
class DayAdsTest {
    companion object {
        private lateinit var backend: StandInBackend

        @JvmStatic @BeforeClass
        fun startBackend() {
            backend = StandInBackend.start(0)
            System.setProperty(NetworkDefaults.BASE_URL_PROPERTY, backend.url())
        }

        @JvmStatic @AfterClass
        fun stopBackend() {
            System.clearProperty(NetworkDefaults.BASE_URL_PROPERTY)
            backend.stop()
        }
    }

    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()
    private val houseAds = backend.houseAds.toMap()

    @Before
    fun signUp() = SignIn.signUp(app)

    @After
    fun reset() {
        app.appComponent.entitlementStore.clear()
        backend.houseAds.putAll(houseAds)
        backend.adRequests.clear()
    }

    /** Opens the day and lets it load until [done] or 10 s have passed. */
    private fun openDay(done: (DayActivity) -> Boolean): DayActivity {
        val activity = Robolectric.buildActivity(DayActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !done(activity)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return activity
    }

    private val DayActivity.list: RecyclerView
        get() = window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.let { content ->
            (0 until content.childCount).map { content.getChildAt(it) }.first { it is RecyclerView } as RecyclerView
        }

    private fun DayActivity.hasAd() = adViewModel.insertedAds.any { it is NimbusCard }

    /** The card the day shows at this place, scrolled to. */
    private fun DayActivity.frameAt(position: Int): android.widget.FrameLayout {
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView as android.widget.FrameLayout
    }

    @Test
    fun theStandInsAdGoesAfterTheFirstMemoryAndAnAdFreeMemberGetsNone() {
        val day = openDay { it.hasAd() }
        // The unit's place is 1: after the intro card and the first memory, with the ad's view.
        val frame = day.frameAt(2)
        assertTrue(frame.tag is NimbusCard)
        assertEquals((frame.tag as NimbusCard).adController.view, frame.getChildAt(0))
        assertEquals(listOf("nimbus"), backend.adRequests)

        backend.adRequests.clear()
        app.appComponent.entitlementStore.storeEntitlements(linkedMapOf(SubscriptionEntitlement.AdFree to true))
        val adFree = openDay { it.adViewModel.insertedAds.isNotEmpty() && it.adViewModel.insertedAds.none { ad -> ad is AdsPlaceholder } }
        assertTrue(adFree.adViewModel.insertedAds.isNotEmpty())
        assertTrue(adFree.adViewModel.insertedAds.none { it.isProperAd })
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
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end && backend.adReports.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val ad = day.adViewModel.insertedAds.single() as NimbusCard
        assertEquals(1, backend.adReports.size)
        assertEquals(ad.auctionId, backend.adReports[0]["auction_id"])
        assertEquals("Nimbus", backend.adReports[0]["ad_platform"])
    }
}
