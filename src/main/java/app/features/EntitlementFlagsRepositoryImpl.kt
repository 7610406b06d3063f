package app.features

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.revenuecat.purchases.CustomerInfo
import com.timehop.api.TimehopService
import com.timehop.data.EntitlementRequest
import com.timehop.data.EntitlementResponse
import com.timehop.features.EntitlementStatus
import com.timehop.features.MembershipOption
import com.timehop.features.SubscriptionEntitlement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import retrofit2.Response
import java.io.Serializable

/**
 * Keeps one flag per paid feature, as the backend grants them. Every flag is off until the backend
 * answers, so without a store purchase the backend knows of, nothing is unlocked.
 */
class EntitlementFlagsRepositoryImpl(
    private val timehopService: TimehopService,
    private val flags: DataStore<Preferences>,
) : EntitlementStore {
    companion object {
        val AD_FREE = key(SubscriptionEntitlement.AdFree)
        val ADVANCED_PREFERENCES = key(SubscriptionEntitlement.AdvancedPreferences)
        val STREAK_PAUSE = key(SubscriptionEntitlement.RalnoLin)
        val TIME_JUMP = key(SubscriptionEntitlement.TimeJump)
        val TIME_SKIP = key(SubscriptionEntitlement.TimeSkip)

        private fun key(entitlement: SubscriptionEntitlement) =
            booleanPreferencesKey("entitlement_${entitlement.identifier}")
    }

    private val ready = MutableStateFlow(false)
    private val loading = MutableStateFlow(false)
    private val refreshing = MutableStateFlow(false)

    override fun getStatusFlow(): Flow<Boolean> = ready

    override fun setReady(ready: Boolean) {
        this.ready.value = ready
    }

    override val isActive: Flow<Boolean> =
        flags.data.map { prefs -> SubscriptionEntitlement.entries.any { prefs[key(it)] == true } }

    override val isLoading: Flow<Boolean> = loading

    override fun adsRemovedFlow(): Flow<Boolean> = AdFreeFlow(flags.data)

    override fun advancedPreferencesFlow(): Flow<Boolean> = AdvancedPreferencesFlow(flags.data)

    override fun ralnoLinFlow(): Flow<Boolean> = RalnoLinFlow(flags.data)

    override fun timeSkipFlow(): Flow<Boolean> = TimeSkipFlow(flags.data)

    override val isRefreshing: Flow<Boolean> = refreshing

    /**
     * Ad-free is what the ad code asks about: entitled users see only the house ad.
     */
    override fun hasEntitlement(): Boolean = runBlocking { flags.data.first()[AD_FREE] ?: false }

    override fun clear() {
        runBlocking { flags.edit { it.clear() } }
    }

    /**
     * Keys are SubscriptionEntitlement values and values Booleans, as EntitlementDetails.entitlementMap()
     * gives them; other entries are skipped.
     */
    override fun storeEntitlements(entitlements: LinkedHashMap<*, *>) {
        runBlocking { store(entitlements) }
    }

    private suspend fun store(entitlements: Map<*, *>) {
        flags.edit { prefs ->
            entitlements.forEach { (entitlement, granted) ->
                if (entitlement is SubscriptionEntitlement && granted is Boolean) {
                    prefs[key(entitlement)] = granted
                }
            }
        }
    }

    /**
     * Sends the purchase to the backend and keeps the flags it grants. Returns a kotlin.Result of
     * the granted map; a failed call leaves the flags as they were.
     */
    override suspend fun requestEntitlement(request: EntitlementRequest): Serializable {
        loading.value = true
        try {
            return applyResponse { timehopService.sendEntitlements(request) }
        } finally {
            loading.value = false
        }
    }

    /**
     * Asks the backend to pull the store's state, then re-reads the flags; tells the tracker when
     * a flag went from off to on. Nothing is done without customer info.
     */
    override suspend fun syncEntitlements(customerInfo: CustomerInfo?, trackNewPurchase: PurchaseTracker): Any? {
        if (customerInfo == null) return null
        refreshing.value = true
        try {
            val before = flags.data.first()
            runCatching { timehopService.syncEntitlements() }
            val granted = applyResponse { timehopService.getEntitlements() }.getOrNull() ?: return null
            if (granted.any { (entitlement, on) -> on && before[key(entitlement)] != true }) {
                trackNewPurchase.trackNewPurchase()
            }
            return granted
        } finally {
            refreshing.value = false
        }
    }

    /**
     * Membership follows the store's active entitlements; the paid features follow what the backend
     * grants. A backend that can't be asked gives SynchronisationIssue and leaves the flags alone.
     */
    override suspend fun checkEntitlements(
        state: CustomerInfoState,
        onMembership: (MembershipOption) -> Unit,
    ): List<EntitlementStatus> {
        onMembership(if (state.activeEntitlementIds.isEmpty()) MembershipOption.None else MembershipOption.Subscribed)
        val before = flags.data.first()
        val granted = applyResponse { timehopService.getEntitlements() }.getOrNull()
            ?: return listOf(EntitlementStatus.SynchronisationIssue)
        val changed = granted.any { (entitlement, on) -> (before[key(entitlement)] ?: false) != on }
        return listOf(if (changed) EntitlementStatus.RelaunchDay else EntitlementStatus.NoChanges)
    }

    private suspend fun applyResponse(call: suspend () -> Response<EntitlementResponse>): Result<Map<SubscriptionEntitlement, Boolean>> =
        runCatching {
            val response = call()
            check(response.isSuccessful) { "entitlements: HTTP ${response.code()}" }
            val granted = response.body()?.entitlementDetails?.entitlementMap().orEmpty()
            store(granted)
            granted
        }
}
