/*
 * Tests EntitlementFlagsRepositoryImpl. checkEntitlements takes a customer-info state, reports the
 * membership through a callback and returns status changes. The per-feature flows follow the
 * grants stored in a preferences DataStore. The backend's getEntitlements answer comes from the
 * remote field, which defaults to a 503. A test that leaves it alone therefore runs with the
 * backend failing. Each test gets a fresh, empty store file.
 */
package app.features

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.timehop.api.TimehopService
import com.timehop.data.EntitlementDetails
import com.timehop.data.EntitlementResponse
import com.timehop.features.EntitlementStatus
import com.timehop.features.MembershipOption
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import com.timehop.features.SubscriptionPlan
import com.timehop.features.SubscriptionEntitlement

@RunWith(RobolectricTestRunner::class)
class EntitlementStoreTest {
    @get:Rule val folder = TemporaryFolder()

    /**
     * The 503 default is what the first test relies on to get SynchronisationIssue.
     */
    private var remote: Response<EntitlementResponse> = Response.error(503, "".toResponseBody())

    /**
     * Any TimehopService method other than getEntitlements throws with the method's name, so an
     * unexpected call fails the test.
     */
    private val unused = Proxy.newProxyInstance(
        TimehopService::class.java.classLoader, arrayOf(TimehopService::class.java),
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as TimehopService

    private val service = object : TimehopService by unused {
        override suspend fun getEntitlements() = remote
    }

    private val store = EntitlementFlagsRepositoryImpl(
        service,
        PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            // The file is deleted right after creation, so the store starts from an empty, unique
            // path.
            folder.newFile("entitlements.preferences_pb").also { it.delete() }
        },
    )

    /**
     * Builds a state where every given id is an active entitlement and the active-id set matches.
     * For example, state("plus") has one entry keyed plus, and state() has none.
     */
    private fun state(vararg active: String) = CustomerInfoState(
        entitlements = active.associateWith {
            EntitlementData(it, true, null, Date(0), Date(0), SubscriptionPlan.NONE, null, null, true)
        },
        activeEntitlementIds = active.toSet(),
        allPurchasedProductIds = emptySet(),
    )

    @Test
    fun noStoreAndNoBackendMeansNoMembershipAndNoPaidFeature() = runBlocking {
        var membership: MembershipOption? = null
        // The lambda captures the membership handed to the callback so it can be asserted after
        // the call returns.
        val statuses = store.checkEntitlements(state()) { membership = it }

        assertEquals(MembershipOption.None, membership)
        // With no active entitlement and the backend answering 503, the only status is
        // SynchronisationIssue and nothing is granted.
        assertEquals(listOf(EntitlementStatus.SynchronisationIssue), statuses)
        assertFalse(store.hasEntitlement())
        assertFalse(store.isActive.first())
    }

    @Test
    fun anActiveEntitlementMakesAMemberAndTheBackendGrantsTheFeatures() = runBlocking {
        // The backend grants adFree and withholds timeSkip for this test.
        remote = Response.success(EntitlementResponse(EntitlementDetails(adFree = true, timeSkip = false)))
        var membership: MembershipOption? = null

        // The first check of an active entitlement reports RelaunchDay and sets the membership to
        // Subscribed.
        assertEquals(listOf(EntitlementStatus.RelaunchDay), store.checkEntitlements(state("plus")) { membership = it })
        assertEquals(MembershipOption.Subscribed, membership)
        assertTrue(store.hasEntitlement())
        // The same answer again changes nothing.
        assertEquals(listOf(EntitlementStatus.NoChanges), store.checkEntitlements(state("plus")) {})

        // clear removes the stored grants, so hasEntitlement goes back to false.
        store.clear()
        assertFalse(store.hasEntitlement())
    }

    @Test
    fun eachFeatureFlowFollowsTheStoredGrants() = runBlocking {
        // All four flows start false on an empty store.
        assertEquals(listOf(false, false, false, false), flows().map { it.first() })

        // AdFree and TimeSkip set to true light the first and fourth flows. Advanced preferences
        // and ralnoLin stay false.
        store.storeEntitlements(linkedMapOf(SubscriptionEntitlement.AdFree to true, SubscriptionEntitlement.TimeSkip to true))
        assertEquals(listOf(true, false, false, true), flows().map { it.first() })

        store.clear()
        assertFalse(store.adsRemovedFlow().first())
    }

    /**
     * Order matters: the expected lists index the flows as ads removed, advanced preferences,
     * ralnoLin, then time skip.
     */
    private fun flows() = listOf(store.adsRemovedFlow(), store.advancedPreferencesFlow(), store.ralnoLinFlow(), store.timeSkipFlow())
}
