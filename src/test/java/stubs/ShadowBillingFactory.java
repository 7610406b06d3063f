/*
 * The device's app store as the host hands it to the store SDK, in Robolectric: where the SDK
 * builds its Google Play billing client, the stand-in store (StandInStore) is built instead, so
 * each Purchases the app configures runs on it. Named in src/test/resources/robolectric.properties
 * for every test and the start command.
 */
package stubs;

import android.app.Application;

import com.revenuecat.purchases.BillingFactory;
import com.revenuecat.purchases.PurchasesStateProvider;
import com.revenuecat.purchases.Store;
import com.revenuecat.purchases.common.BackendHelper;
import com.revenuecat.purchases.common.BillingAbstract;
import com.revenuecat.purchases.common.caching.DeviceCache;
import com.revenuecat.purchases.common.diagnostics.DiagnosticsTracker;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BillingFactory.class)
public class ShadowBillingFactory {
  @Implementation
  protected BillingAbstract createBilling(Store store, Application application, BackendHelper backendHelper,
      DeviceCache cache, boolean finishTransactions, DiagnosticsTracker diagnosticsTracker,
      PurchasesStateProvider stateProvider, boolean pendingTransactionsForPrepaidPlansEnabled) {
    return new StandInStore(stateProvider);
  }
}
