/*
 * Declares the entitlement store's state as flows (status, active, loading, refreshing,
 * per-feature grants) beside calls that sync, store, request, check and clear entitlements. The
 * sync, request and check calls are suspend functions, so they need a coroutine.
 */
package app.features

import com.revenuecat.purchases.CustomerInfo
import com.timehop.data.EntitlementRequest
import com.timehop.features.EntitlementStatus
import com.timehop.features.MembershipOption
import kotlinx.coroutines.flow.Flow
import java.io.Serializable

interface EntitlementStore {
    fun getStatusFlow(): Flow<Boolean>
    fun setReady(ready: Boolean)
    suspend fun syncEntitlements(customerInfo: CustomerInfo?, trackNewPurchase: PurchaseTracker): Any?
    fun clear()
    val isActive: Flow<Boolean>
    /**
     * The star projections let a caller pass a LinkedHashMap of any key and value types.
     */
    fun storeEntitlements(entitlements: LinkedHashMap<*, *>)
    val isLoading: Flow<Boolean>
    fun hasEntitlement(): Boolean
    suspend fun requestEntitlement(request: EntitlementRequest): Serializable
    val isRefreshing: Flow<Boolean>
    /**
     * Besides the returned status list, membership options go out through the onMembership
     * callback.
     */
    suspend fun checkEntitlements(state: CustomerInfoState, onMembership: (MembershipOption) -> Unit): List<EntitlementStatus>

    /** Whether each paid feature is granted, as the stored flags change. */
    fun adsRemovedFlow(): Flow<Boolean>
    fun advancedPreferencesFlow(): Flow<Boolean>
    fun ralnoLinFlow(): Flow<Boolean>
    fun timeSkipFlow(): Flow<Boolean>
}
