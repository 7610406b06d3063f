/*
 * Declares the subscription operations the app drives: setup through configure and initialize,
 * offerings and customer info, purchase and restore. Results mostly reach callers through flows
 * and callbacks. Only initialize and refreshSubscriptions return a Result, and hasActiveMembership
 * answers synchronously.
 */
package app.features

import android.app.Activity
import android.content.Context
import app.paywall.PurchaseCallback
import com.timehop.features.MembershipOption
import com.timehop.features.PurchaseProcessState
import com.timehop.features.SubscriptionPackage
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The user's subscription: offerings, purchase, restore and the stored membership option.
 */
interface SubscriptionCoordinator {
    fun configure(context: Context, identifier: String)

    fun setListener(listener: () -> Unit)

    suspend fun initialize(): Result<Unit>

    suspend fun refreshSubscriptions(): Result<Unit>

    fun fetchCustomerInfo()

    /**
     * As StateFlows, packages, purchase state and membership state always hold a current value
     * that a new collector gets at once.
     */
    fun getPackages(): StateFlow<List<SubscriptionPackage>>

    fun notifyListener()

    fun getPurchaseProcessState(): StateFlow<PurchaseProcessState>

    fun getMembershipOptionFlow(): SharedFlow<MembershipOption>

    fun getMembershipState(): StateFlow<MembershipState>

    fun updateCustomerInfo(state: CustomerInfoState)

    fun onPurchaseReloadFinished()

    fun loadOfferings()

    fun hasActiveMembership(): Boolean

    fun purchase(activity: Activity, packageId: String, callback: PurchaseCallback)

    fun restorePurchases(callback: (PurchaseErrorState?) -> Unit, restoreReference: String)
}
