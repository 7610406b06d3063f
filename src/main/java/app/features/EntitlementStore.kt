package app.features

import com.timehop.data.EntitlementRequest
import kotlinx.coroutines.flow.Flow
import java.io.Serializable

interface EntitlementStore {
    fun getStatusFlow(): wg.n0_2
    fun setReady(ready: Boolean)
    /**
     * customerInfo may be null.
     */
    suspend fun syncEntitlements(customerInfo: CustomerInfo?, trackNewPurchase: PurchaseTracker): Any?
    fun clear()
    val isActive: Flow<Boolean>
    /**
     * Key and value types of the map are unchecked here.
     */
    fun storeEntitlements(entitlements: LinkedHashMap<*, *>)
    val isLoading: Flow<Boolean>
    fun hasEntitlement(): Boolean
    /**
     * This suspends until the request resolves to a Serializable result.
     */
    suspend fun requestEntitlement(request: EntitlementRequest): Serializable
    val isRefreshing: Flow<Boolean>
}
