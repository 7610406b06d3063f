/*
 * A stand-in for the device's app store (Google Play's billing service), which can't be had here.
 * The store SDK the app uses (RevenueCat, the real library) runs on top of it, with its own
 * servers pointed at the stand-in backend: this store offers the catalogue's subscriptions and
 * refuses every purchase, so nothing is ever paid through it. A plan counts as bought only where a
 * test's own call grants it on the stand-in backend (StandInBackend.grantPlan): the store's
 * purchases of a customer are the plans granted to it there, which a restore finds.
 *
 * The host holds it as a device holds its store: install(backendUrl) as the app starts, and the
 * host builds this store where the SDK would build its Google Play billing client (in Robolectric,
 * src/test/java/stubs/ShadowBillingFactory), so each Purchases the app configures runs on it.
 */
package stubs;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.revenuecat.purchases.PresentedOfferingContext;
import com.revenuecat.purchases.ProductType;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.PurchasesErrorCode;
import com.revenuecat.purchases.PurchasesStateProvider;
import com.revenuecat.purchases.PostReceiptInitiationSource;
import com.revenuecat.purchases.common.BillingAbstract;
import com.revenuecat.purchases.common.ReplaceProductInfo;
import com.revenuecat.purchases.models.InAppMessageType;
import com.revenuecat.purchases.models.Period;
import com.revenuecat.purchases.models.Price;
import com.revenuecat.purchases.models.PurchaseState;
import com.revenuecat.purchases.models.PurchaseType;
import com.revenuecat.purchases.models.PurchasingData;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.StoreTransaction;
import com.revenuecat.purchases.models.InstallmentsInfo;
import com.revenuecat.purchases.models.PricingPhase;
import com.revenuecat.purchases.models.RecurrenceMode;
import com.revenuecat.purchases.models.SubscriptionOption;
import com.revenuecat.purchases.models.SubscriptionOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StandInStore extends BillingAbstract {
  /** The plan each of its subscriptions is sold under. */
  public static final String BASE_PLAN = "base";

  /** The store's subscriptions: monthly with a week's free trial, and yearly. */
  public static final List<StoreProduct> CATALOGUE = List.of(
      new Plan("monthly", "Monthly membership", "Every perk, month by month", new Price("$4.99", 4_990_000L, "USD"),
          new Period(1, Period.Unit.MONTH, "P1M"), new Period(7, Period.Unit.DAY, "P7D"), null),
      new Plan("yearly", "Yearly membership", "Every perk, a year at a time", new Price("$39.99", 39_990_000L, "USD"),
          new Period(1, Period.Unit.YEAR, "P1Y"), null, null));

  private static final ExecutorService REQUESTS = Executors.newCachedThreadPool();
  private static String backendUrl;
  private final Handler main = new Handler(Looper.getMainLooper());

  public StandInStore(PurchasesStateProvider state) {
    super(state);
  }

  /**
   * Points the store SDK's servers at the stand-in backend, on a fresh start: the store SDK
   * instance a former start configured (a test's app, in the same JVM) is dropped, as a new
   * process holds none.
   */
  public static void install(String backendUrl) throws Exception {
    Purchases.Companion.setBackingFieldSharedInstance$purchases_defaultsRelease(null);
    Purchases.setProxyURL(new URL(backendUrl));
    StandInStore.backendUrl = backendUrl;
  }

  @Override public void startConnectionOnMainThread(long delayMilliseconds) {
    main.postDelayed(this::startConnection, delayMilliseconds);
  }

  @Override public void startConnection() {
    main.post(() -> {
      StateListener listener = getStateListener();
      if (listener != null) listener.onConnected();
    });
  }

  @Override protected void endConnection() {}

  @Override public boolean isConnected() { return true; }

  /** The customer's purchases: the plans granted to it (nothing is ever bought through this store). */
  @Override public void queryAllPurchases(String appUserID, Function1<? super List<StoreTransaction>, Unit> onReceive,
      Function1<? super PurchasesError, Unit> onError) {
    granted(appUserID, purchases -> onReceive.invoke(new ArrayList<>(purchases.values())), onError);
  }

  @Override public void queryPurchases(String appUserID, Function1<? super Map<String, StoreTransaction>, Unit> onSuccess,
      Function1<? super PurchasesError, Unit> onError) {
    granted(appUserID, onSuccess::invoke, onError);
  }

  /**
   * The plans granted to the customer, as the stand-in backend's store servers hold them, each a
   * purchase by its token (the customer and the plan, which the backend checks when it is posted).
   */
  private void granted(String appUserID, Consumer<Map<String, StoreTransaction>> onReceive,
      Function1<? super PurchasesError, Unit> onError) {
    REQUESTS.execute(() -> {
      try (InputStream in = new URL(backendUrl + "v1/subscribers/" + appUserID).openStream()) {
        JSONObject plans = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
            .getJSONObject("subscriber").getJSONObject("subscriptions");
        Map<String, StoreTransaction> purchases = new HashMap<>();
        for (Iterator<String> ids = plans.keys(); ids.hasNext(); ) {
          String plan = ids.next();
          String token = appUserID + ":" + plan;
          long time = Instant.parse(plans.getJSONObject(plan).getString("purchase_date")).toEpochMilli();
          purchases.put(token, new StoreTransaction(null, List.of(plan), ProductType.SUBS, time, token, PurchaseState.PURCHASED,
              true, null, new JSONObject(), (PresentedOfferingContext) null, null, PurchaseType.GOOGLE_RESTORED_PURCHASE, null, null, null));
        }
        main.post(() -> onReceive.accept(purchases));
      } catch (IOException | JSONException e) {
        main.post(() -> onError.invoke(new PurchasesError(PurchasesErrorCode.StoreProblemError, e.toString())));
      }
    });
  }

  @Override public void queryProductDetailsAsync(ProductType productType, Set<String> productIds,
      Function1<? super List<? extends StoreProduct>, Unit> onReceive, Function1<? super PurchasesError, Unit> onError) {
    List<StoreProduct> found = new ArrayList<>();
    for (StoreProduct product : CATALOGUE) {
      if (product.getType() == productType && productIds.contains(product.getId())) found.add(product);
    }
    main.post(() -> onReceive.invoke(found));
  }

  /** The customer's purchase of the product, among the plans granted to it (as its purchases are). */
  @Override public void findPurchaseInPurchaseHistory(String appUserID, ProductType productType, String productId,
      Function1<? super StoreTransaction, Unit> onCompletion, Function1<? super PurchasesError, Unit> onError) {
    granted(appUserID, purchases -> {
      for (StoreTransaction purchase : purchases.values()) {
        if (purchase.getType() == productType && purchase.getProductIds().contains(productId)) {
          onCompletion.invoke(purchase);
          return;
        }
      }
      onError.invoke(new PurchasesError(PurchasesErrorCode.PurchaseInvalidError, "Never bought here: " + productId));
    }, onError);
  }

  /** The purchase is refused: no payment can be taken here. */
  @Override public void makePurchaseAsync(Activity activity, String appUserID, PurchasingData purchasingInfo,
      ReplaceProductInfo replaceProductInfo, PresentedOfferingContext presentedOfferingContext, Boolean isPersonalizedPrice) {
    main.post(() -> {
      PurchasesUpdatedListener listener = getPurchasesUpdatedListener();
      if (listener != null) {
        listener.onPurchasesFailedToUpdate(new PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError,
            "This store takes no payment: " + purchasingInfo.getProductId() + " was not bought"));
      }
    });
  }

  @Override public void consumeAndSave(boolean finishTransactions, StoreTransaction purchase, boolean shouldConsume,
      PostReceiptInitiationSource initiationSource) {}

  @Override public void showInAppMessagesIfNeeded(Activity activity, List<? extends InAppMessageType> inAppMessageTypes,
      Function0<Unit> subscriptionStatusChange) {}

  @Override public void getStorefront(Function1<? super String, Unit> onSuccess, Function1<? super PurchasesError, Unit> onError) {
    main.post(() -> onSuccess.invoke("US"));
  }

  /** A subscription of the store: its base plan and, where it has one, a free trial before it. */
  record Plan(String id, String title, String description, Price price, Period period, Period trial,
      PresentedOfferingContext presentedOfferingContext) implements StoreProduct {
    @Override public String getId() { return id; }
    @Override public ProductType getType() { return ProductType.SUBS; }
    @Override public Price getPrice() { return price; }
    @Override public String getName() { return title; }
    @Override public String getTitle() { return title; }
    @Override public String getDescription() { return description; }
    @Override public Period getPeriod() { return period; }
    @Override public SubscriptionOptions getSubscriptionOptions() {
      PricingPhase full = new PricingPhase(period, RecurrenceMode.INFINITE_RECURRING, null, price);
      List<SubscriptionOption> options = new ArrayList<>(List.of(new Option(BASE_PLAN, List.of(full), this)));
      if (trial != null) {
        PricingPhase free = new PricingPhase(trial, RecurrenceMode.NON_RECURRING, 1, new Price("Free", 0L, price.getCurrencyCode()));
        options.add(0, new Option(BASE_PLAN + ":trial", List.of(free, full), this));
      }
      return new SubscriptionOptions(options);
    }
    @Override public SubscriptionOption getDefaultOption() { return getSubscriptionOptions().getDefaultOffer(); }
    @Override public PurchasingData getPurchasingData() { return new Purchasing(id); }
    @Override public String getPresentedOfferingIdentifier() {
      return presentedOfferingContext == null ? null : presentedOfferingContext.getOfferingIdentifier();
    }
    @Override public PresentedOfferingContext getPresentedOfferingContext() { return presentedOfferingContext; }
    @Override public String getSku() { return id; }
    @Override public StoreProduct copyWithOfferingId(String offeringId) {
      return copyWithPresentedOfferingContext(new PresentedOfferingContext(offeringId));
    }
    @Override public StoreProduct copyWithPresentedOfferingContext(PresentedOfferingContext context) {
      return new Plan(id, title, description, price, period, trial, context);
    }
    @Override public Price pricePerWeek(Locale locale) { return StoreProduct.DefaultImpls.pricePerWeek(this, locale); }
    @Override public Price pricePerMonth(Locale locale) { return StoreProduct.DefaultImpls.pricePerMonth(this, locale); }
    @Override public Price pricePerYear(Locale locale) { return StoreProduct.DefaultImpls.pricePerYear(this, locale); }
    @Override public String formattedPricePerMonth(Locale locale) { return StoreProduct.DefaultImpls.formattedPricePerMonth(this, locale); }
  }

  record Option(String id, List<PricingPhase> pricingPhases, Plan plan) implements SubscriptionOption {
    @Override public String getId() { return id; }
    @Override public List<PricingPhase> getPricingPhases() { return pricingPhases; }
    @Override public List<String> getTags() { return List.of(); }
    @Override public String getPresentedOfferingIdentifier() { return plan.getPresentedOfferingIdentifier(); }
    @Override public PresentedOfferingContext getPresentedOfferingContext() { return plan.presentedOfferingContext(); }
    @Override public boolean isBasePlan() { return SubscriptionOption.DefaultImpls.isBasePlan(this); }
    @Override public Period getBillingPeriod() { return SubscriptionOption.DefaultImpls.getBillingPeriod(this); }
    @Override public boolean isPrepaid() { return SubscriptionOption.DefaultImpls.isPrepaid(this); }
    @Override public PricingPhase getFullPricePhase() { return SubscriptionOption.DefaultImpls.getFullPricePhase(this); }
    @Override public PricingPhase getFreePhase() { return SubscriptionOption.DefaultImpls.getFreePhase(this); }
    @Override public PricingPhase getIntroPhase() { return SubscriptionOption.DefaultImpls.getIntroPhase(this); }
    @Override public PurchasingData getPurchasingData() { return plan.getPurchasingData(); }
    @Override public InstallmentsInfo getInstallmentsInfo() { return null; }
  }

  record Purchasing(String productId) implements PurchasingData {
    @Override public String getProductId() { return productId; }
    @Override public ProductType getProductType() { return ProductType.SUBS; }
  }
}
