/*
 * Keeps the app's subscription state in step with RevenueCat: it configures the SDK, fetches
 * customer info and offerings, and runs purchases and restores. Customer info goes through
 * applyCustomerInfo, which stores it for package building and then checks entitlements in the
 * background. Those checks update the membership state and save a membership option in DataStore.
 * Offerings set currentOffering, and updatePackages rebuilds the published package list from it.
 * Since isActive depends on both values, each path that changes either one calls updatePackages
 * afterwards. Failures from SDK callbacks are kept in purchaseError through setError.
 */
package com.timehop.features

import android.app.Activity
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.component.data.FeatureFlagRepository
import app.features.AppFeatures
import app.features.CustomerInfoState
import app.features.EntitlementStore
import app.features.MembershipState
import app.features.PeriodInfo
import app.features.PriceInfo
import app.features.PurchaseErrorState
import app.features.RevenueCatFacade
import app.features.SubscriptionCoordinator
import app.features.SubscriptionOptionInfo
import app.membership.isTrialOrAbove
import app.paywall.PurchaseCallback
import app.coroutines.CoroutineScopeProvider
import com.revenuecat.purchases.CacheFetchPolicy
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.googleProduct
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith
import com.timehop.analytics.embrace.SubscriptionsLogs
import com.timehop.analytics.stats.SubscriptionStats
import com.timehop.api.TimehopService
import com.timehop.data.FeatureFlags
import com.timehop.data.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class SubscriptionCoordinatorImpl(
    private val preferencesDataStore: DataStore<Preferences>,
    private val entitlementFlagsRepository: EntitlementStore,
    private val scopeProvider: CoroutineScopeProvider,
    private val appFeatures: AppFeatures,
    private val featureFlagsRepository: FeatureFlagRepository,
    internal val timehopService: TimehopService,
    private val revenueCatFacade: RevenueCatFacade,
    private val userRepository: UserRepository,
) : SubscriptionCoordinator {
    companion object {
        /**
         * The option is stored as its enum ordinal, so reordering MembershipOption entries would
         * change what already-saved values mean.
         */
        val membershipStatusKey = intPreferencesKey("MEMBERSHIP_STATUS")
    }

    /**
     * Only one listener is held; a later setListener call replaces the earlier one.
     */
    private var listener: (() -> Unit)? = null
    private var currentOffering: Offering? = null
    /**
     * Set synchronously in applyCustomerInfo so that an updatePackages call straight after it
     * already sees the new purchased product ids.
     */
    private var customerInfoState: CustomerInfoState? = null
    private val purchaseProcessState = MutableStateFlow<PurchaseProcessState>(PurchaseProcessState.None)
    private val purchaseProcessStateFlow = purchaseProcessState.asStateFlow()

    private val packagesState = MutableStateFlow<List<SubscriptionPackage>>(emptyList())
    private val packagesFlow = packagesState.asStateFlow()
    private val purchaseError = MutableStateFlow<PurchaseErrorState?>(null)
    private val membershipState = MutableStateFlow(MembershipState(emptyList(), false))
    private val membershipStateFlow = membershipState.asStateFlow()
    /**
     * Lazy, so DataStore is first read when getMembershipOptionFlow is called; Eagerly with replay
     * 1 keeps collecting in the app scope, and late subscribers get the latest option at once.
     */
    private val membershipOptionFlowDelegate by lazy {
        preferencesDataStore.data
            .map { preferences ->
                val ordinal = preferences[membershipStatusKey]
                    ?: MembershipOption.None.ordinal
                // A stored ordinal outside the entries range, such as -1, throws inside
                // runCatching and becomes None.
                runCatching { MembershipOption.entries[ordinal] }
                    .getOrDefault(MembershipOption.None)
            }
            .shareIn(scopeProvider.appScope(), SharingStarted.Eagerly, replay = 1)
    }

    /**
     * Yields an empty string when the product is not a GoogleStoreProduct or has no Google
     * product.
     */
    fun googleProductId(pkg: Package): String =
        (pkg.product as? GoogleStoreProduct)?.googleProduct?.productId.orEmpty()

    override fun configure(context: Context, identifier: String) {
        Purchases.configure(
            PurchasesConfiguration.Builder(context, "goog_REVENUECAT_API_KEY")
                .appUserID(identifier)
                .build()
        )
    }

    override fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * fetchCustomerInfo only starts a callback request, so a success Result means the request was
     * issued; a failure from the SDK arrives later through its onError and not through this
     * Result.
     */
    override suspend fun initialize(): Result<Unit> {
        return runCatching {
            withContext(scopeProvider.ioDispatcher()) {
                fetchCustomerInfo()
            }
        }
    }

    /**
     * As with initialize, success only means loadOfferings started; offering errors go through
     * setError.
     */
    override suspend fun refreshSubscriptions(): Result<Unit> {
        return runCatching {
            withContext(scopeProvider.ioDispatcher()) {
                loadOfferings()
            }
        }
    }

    override fun fetchCustomerInfo() {
        Purchases.sharedInstance.getCustomerInfo(
            fetchPolicy = CacheFetchPolicy.FETCH_CURRENT,
            callback = object : ReceiveCustomerInfoCallback {
                override fun onError(error: PurchasesError) {
                    // Store the error first, so that anyone reading purchaseError afterwards sees
                    // this failure.
                    setError(error)
                    SubscriptionStats.logCustomerInfoError()
                    SubscriptionStats.logCustomerInfoErrorCode(error.code.code.toString())
                    SubscriptionsLogs.logCustomerInfoError(error.message)
                }

                override fun onReceived(customerInfo: CustomerInfo) {
                    // updatePackages must run after applyCustomerInfo, because applyCustomerInfo
                    // is what sets customerInfoState.
                    val state = EntitlementMapper.fromCustomerInfo(customerInfo)
                    applyCustomerInfo(state)
                    // Packages are rebuilt so isActive reflects the newly received
                    // active product ids.
                    updatePackages()
                    SubscriptionStats.logCustomerInfoSuccess()
                }
            },
        )
    }

    override fun getPackages(): StateFlow<List<SubscriptionPackage>> = packagesFlow

    /**
     * Does nothing when no listener has been set.
     */
    override fun notifyListener() {
        listener?.invoke()
    }

    override fun getPurchaseProcessState(): StateFlow<PurchaseProcessState> = purchaseProcessStateFlow

    override fun getMembershipOptionFlow(): SharedFlow<MembershipOption> = membershipOptionFlowDelegate

    override fun getMembershipState(): StateFlow<MembershipState> = membershipStateFlow

    /**
     * The same two steps as a received customer info, in the same order, for state that comes from
     * outside, such as a completed purchase.
     */
    override fun updateCustomerInfo(state: CustomerInfoState) {
        applyCustomerInfo(state)
        updatePackages()
    }

    override fun onPurchaseReloadFinished() {
        scopeProvider.mainScope().launch {
            purchaseProcessState.value = PurchaseProcessState.ReloadDayFinished
        }
    }

    /**
     * With an empty offerings map, currentOffering and the packages stay as they were and only the
     * empty case is logged.
     */
    override fun loadOfferings() {
        Purchases.sharedInstance.getOfferingsWith(
            onError = { error ->
                setError(error)
                SubscriptionsLogs.logOfferingsError(error.message)
            },
            onSuccess = { offerings ->
                if (offerings.all.isEmpty()) {
                    SubscriptionsLogs.logOfferingsEmpty()
                } else {
                    // Only the first offering in the map's iteration order is used for packages.
                    currentOffering = offerings.all.values.first()
                    updatePackages()
                    // Counts packages across all offerings, so with two offerings of 2 and 3
                    // packages it logs 5, even though only the first offering's packages are
                    // published.
                    val count = offerings.all.values.sumOf { it.availablePackages.size }
                    SubscriptionsLogs.logOfferingsSuccess(count)
                }
            },
        )
    }

    /**
     * Goes through getMembershipOption, so this call blocks until DataStore yields its first
     * preferences.
     */
    override fun hasActiveMembership(): Boolean =
        getMembershipOption().isTrialOrAbove()

    override fun purchase(
        activity: Activity,
        packageId: String,
        callback: PurchaseCallback,
    ) {
        // This reset is launched, not run in place, so it may happen after the purchase request
        // below has started.
        scopeProvider.mainScope().launch {
            purchaseProcessState.value = PurchaseProcessState.None
        }
        // If there is no current offering or packageId is not in it, nothing is purchased and the
        // callback is never called.
        currentOffering?.getPackage(packageId)?.let { pkg ->
            Purchases.sharedInstance.purchaseWith(
                PurchaseParams.Builder(activity, pkg).build(),
                onError = { error, _ ->
                    setError(error)
                    callback(EntitlementFlow.Google, purchaseError.value)
                },
                onSuccess = { _, info ->
                    SubscriptionStats.logPurchaseSuccess()
                    updateCustomerInfo(EntitlementMapper.fromCustomerInfo(info))
                    callback(EntitlementFlow.Google, null)
                },
            )
        }
    }

    /**
     * A restore failure is passed to the callback directly; it does not go through setError, so
     * purchaseError stays unchanged.
     */
    override fun restorePurchases(callback: (PurchaseErrorState?) -> Unit, restoreReference: String) {
        Purchases.sharedInstance.restorePurchasesWith(
            onSuccess = { info ->
                SubscriptionsLogs.logRestoreSuccess(
                    info.allPurchasedProductIds.size,
                    restoreReference,
                )
                // The restore step syncs with the backend, applies the restored info, then reports
                // success.
                scopeProvider.mainScope().launch {
                    // The callback is called with null only through the lambda given to
                    // RestorePurchaseCoroutine, running in this main-scope coroutine.
                    RestorePurchaseCoroutine(this@SubscriptionCoordinatorImpl, info, restoreReference) { callback(null) }
                        .run(this)
                }
            },
            onError = { error ->
                SubscriptionsLogs.logRestoreError(
                    error.code.code.toString(),
                    error.message,
                    error.underlyingErrorMessage ?: "",
                    false,
                    restoreReference,
                )
                callback(
                    PurchaseErrorState(
                        errorCode = error.code.code,
                        errorMessage = error.message,
                        errorUnderlyingMessage = error.underlyingErrorMessage.orEmpty(),
                    ),
                )
            },
        )
    }

    /**
     * A null error clears the stored state; otherwise the code and both messages are copied, and a
     * missing underlying message becomes empty.
     */
    fun setError(error: PurchasesError?) {
        if (error == null) {
            purchaseError.value = null
        } else {
            purchaseError.value = PurchaseErrorState(
                errorCode = error.code.code,
                errorMessage = error.message,
                errorUnderlyingMessage = error.underlyingErrorMessage.orEmpty(),
            )
        }
    }

    fun applyCustomerInfo(state: CustomerInfoState) {
        customerInfoState = state
        scopeProvider.appScope().launch {
            // Whenever isRevenueCatEnabled() returns true, the entitlement check and the
            // membership state update are skipped, but customerInfoState has already been set.
            if (isRevenueCatEnabled()) return@launch
            // The lambda saves each option that checkEntitlements reports, through
            // setMembershipOption.
            val statuses = entitlementFlagsRepository.checkEntitlements(state) { option ->
                setMembershipOption(option)
            }
            // A single SynchronisationIssue among the statuses is enough to flag the membership
            // state.
            val hasSyncIssue = statuses.any { it == EntitlementStatus.SynchronisationIssue }
            // Only the entitlements that are currently active.
            val activeEntitlements = state.entitlements
                .filterKeys { it in state.activeEntitlementIds }
                .values
                .toList()
            // Both fields of the current value are replaced by the new entitlements and sync flag.
            membershipState.value = membershipState.value.copy(activeEntitlements, hasSyncIssue)
        }
    }

    fun setMembershipOption(option: MembershipOption) {
        // The write runs asynchronously, so getMembershipOption can return the old option until
        // the edit finishes.
        scopeProvider.appScope().launch {
            preferencesDataStore.edit { prefs ->
                prefs[membershipStatusKey] = option.ordinal
            }
        }
    }

    /**
     * Maps one enum ordinal onto another, so it relies on SubscriptionUnit following the source
     * unit's order; an ordinal past SubscriptionUnit's entries gives UNKNOWN.
     */
    private fun unitOf(ordinal: Int): SubscriptionUnit =
        SubscriptionUnit.entries.getOrElse(ordinal) { SubscriptionUnit.UNKNOWN }

    /**
     * With no offering loaded, this returns early and the previous list, which is empty at start,
     * stays published.
     */
    fun updatePackages() {
        val offering = currentOffering ?: return
        // isActive is compared on pkg.product.id; with null customer info the comparison is null
        // == true, giving false. If the purchased ids contain "x" and the product id is "x", it
        // gives true.
        val packages = offering.availablePackages.map { pkg ->
            SubscriptionPackage(
                offeringId = offering.identifier,
                packageId = pkg.identifier,
                productId = googleProductId(pkg),
                title = pkg.product.title,
                description = pkg.product.description,
                price = pkg.product.price.formatted,
                priceMicros = pkg.product.price.amountMicros,
                currencyCode = pkg.product.price.currencyCode,
                period = pkg.product.period?.toPeriodInfo(),
                isActive = customerInfoState?.allPurchasedProductIds?.contains(pkg.product.id) == true,
                subscriptionOptions = pkg.product.subscriptionOptions?.map { option ->
                    SubscriptionOptionInfo(
                        pricingPhases = option.pricingPhases.map { phase ->
                            PriceInfo(
                                period = phase.billingPeriod.value,
                                periodUnit = unitOf(phase.billingPeriod.unit.ordinal),
                                priceAmountMicros = phase.price.amountMicros,
                            )
                        },
                    )
                } ?: emptyList(),
                metadata = offering.metadata,
            )
        }
        // Replaces the whole list in one step, so collectors never see a partly built list.
        packagesState.value = packages
    }

    private fun Period.toPeriodInfo(): PeriodInfo = PeriodInfo(
        value = this.value,
        unit = unitOf(this.unit.ordinal),
    )

    /**
     * The features are disabled and the entitlement store is cleared before this returns; the user
     * data reset runs later on the IO dispatcher.
     */
    fun reset() {
        appFeatures.setEnabled(false)
        entitlementFlagsRepository.clear()
        scopeProvider.appScope().launch {
            withContext(userRepository.appState.ioDispatcher()) {
                userRepository.resetUserData(false)
            }
        }
    }

    // True when the REVENUE_CAT_ENABLED flag is off.
    fun isRevenueCatEnabled(): Boolean =
        featureFlagsRepository.isEnabled(
            FeatureFlags.REVENUE_CAT_ENABLED,
            false,
        ).not()

    /**
     * runBlocking holds the calling thread until the first preferences arrive. It decodes the
     * value the same way as the shared flow, with None for a missing or out-of-range ordinal.
     */
    fun getMembershipOption(): MembershipOption {
        return runBlocking {
            val preferences = preferencesDataStore.data.first()
            val ordinal = preferences[membershipStatusKey]
                ?: MembershipOption.None.ordinal
            runCatching { MembershipOption.entries[ordinal] }
                .getOrDefault(MembershipOption.None)
        }
    }
}
