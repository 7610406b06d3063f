package com.timehop.paywall

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.component.data.sessionStore
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.purchaseWith
import com.timehop.SettingsActivity
import com.timehop.TimehopApplication
import com.timehop.customercenter.CustomerCenterActivity
import com.timehop.data.UserSession
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import screen.ComposeMain
import screen.SignIn
import screen.StandInBackendTest
import stubs.StandInStore

/** The paywall on the stand-in app store, under the real store SDK and the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaywallTest : StandInBackendTest() {
    companion object {
        private var users = 0

        /** The app's membership follows the store while this flag is on. */
        @JvmStatic @BeforeClass
        fun storeMembership() { backend.featureFlags["revenuecat_enabled_android"] = true }
    }

    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()

    /** A new signed-in user, for whom the app configures the store SDK. */
    @Before
    fun signUp() {
        ComposeMain.reset()
        // Frames come as the test lets time pass: the primer's and the perks' endless icon
        // animations would otherwise ask for the next frame at once, and idling would never end.
        ShadowChoreographer.setPaused(true)
        SignIn.signUp(app, "paywall${++users}@mail.example")
        val end = System.currentTimeMillis() + 30_000
        while (!Purchases.isConfigured && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // The membership is kept as the last customer's until the store's answer for this one lands.
        runUntil { !app.appComponent.subscriptionCoordinator.hasActiveMembership() }
    }

    /** The stores live as long as the process: the session is not left to another test. */
    @After
    fun signOut() {
        runBlocking { app.sessionStore.updateData { UserSession() } }
        app.appComponent.entitlementStore.clear()
    }

    private fun open(intent: Intent = Intent(app, PaywallActivity::class.java)) =
        Robolectric.buildActivity(PaywallActivity::class.java, intent).setup().get()

    /** The screen's semantics, after a layout pass (Robolectric draws no frame, where Compose measures what changed). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> generateSequence(listOf(view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)) { level ->
            level.flatMap { it.children }.ifEmpty { null }
        }.flatten().toList()
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(activity: Activity) =
        nodes(activity.window.decorView).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    /** Lets the app run until [done] (or 60 s pass: the store SDK spaces out its requests while it takes the app for backgrounded). */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end && !done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Lets the screen run until the texts show up, and returns what it shows. */
    private fun awaitTexts(activity: Activity, vararg wanted: String): List<String> {
        runUntil { texts(activity).containsAll(wanted.toList()) }
        return texts(activity)
    }

    private fun click(activity: Activity, text: String) {
        nodes(activity.window.decorView).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals(text, ignoreCase = true) }
        }.let { node -> generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun listsTheStoresPlansWithPricePerDayTrialAndRenewal() {
        val activity = open()
        val shown = awaitTexts(activity, "17¢", "11¢")
        // Monthly first; 4.99 over 30 days rounds up to 17 cents, 39.99 over 365 days to 11.
        assertTrue("$shown", shown.containsAll(listOf("1", "MONTH", "17¢", "$4.99 billed monthly", "& 7-day free trial",
            "12", "MONTHS", "11¢", "$39.99 billed yearly", "Renews automatically at $4.99/month until you cancel.")))
    }

    @Test
    fun buyingWithoutTheTestsGrantLeavesTheUserUnpaidAndTheFeatureLocked() {
        val activity = open()
        awaitTexts(activity, "17¢")
        click(activity, "Continue")
        val shown = awaitTexts(activity, "Something went wrong. Please try again.")
        assertTrue("$shown", "Something went wrong. Please try again." in shown)
        val graph = app.appComponent
        assertTrue(graph.subscriptionCoordinator.getPackages().value.none { it.isActive })
        assertFalse(graph.subscriptionCoordinator.hasActiveMembership())
        assertFalse(graph.entitlementStore.hasEntitlement())
    }

    @Test
    fun restoreWithNothingBoughtSaysSo() {
        val activity = open()
        awaitTexts(activity, "17¢")
        click(activity, "Restore purchases")
        val nothing = "No purchase to restore was found for this account."
        assertTrue(nothing in awaitTexts(activity, nothing))
        assertTrue(app.appComponent.subscriptionCoordinator.getPackages().value.none { it.isActive })
    }

    @Test
    fun aPlanGrantedWhileThePaywallIsOpenIsRestoredAndItsPerksRevealed() {
        val activity = open()
        awaitTexts(activity, "17¢")
        backend.grantPlan(runBlocking { app.appComponent.sessionManager.getSession().first().userId }.toString(), "yearly")
        click(activity, "Restore purchases")
        val perks = awaitTexts(activity, "Your perks")
        assertTrue("$perks", "Your perks" in perks)
        assertEquals(listOf("\$rc_annual"), app.appComponent.subscriptionCoordinator.getPackages().value.filter { it.isActive }.map { it.packageId })
    }

    @Test
    fun primersLearnMoreOpensTheFullPaywall() {
        PaywallActivity.launch(app, EntitlementIconData.NoAds, PaywallActivity.PaywallSource.RemoveAds)
        val activity = open(shadowOf(app).nextStartedActivity)
        val primer = awaitTexts(activity, "NO ADS", "PLUS MORE PERKS")
        assertTrue("$primer", "17¢" !in primer)
        click(activity, "Learn more")
        assertTrue("17¢" in awaitTexts(activity, "17¢"))
    }

    @Test
    fun theCustomerCentersRestoreSaysWhetherItFoundAPlan() {
        val activity = Robolectric.buildActivity(CustomerCenterActivity::class.java).setup().get()
        awaitTexts(activity, "You have no active membership.")
        click(activity, "Restore purchases")
        val nothing = "No purchase to restore was found for this account."
        assertTrue(nothing in awaitTexts(activity, nothing))

        backend.grantPlan(runBlocking { app.appComponent.sessionManager.getSession().first().userId }.toString(), "yearly")
        click(activity, "Restore purchases")
        val restored = awaitTexts(activity, "Your membership is active.", "Your purchase is restored.")
        assertTrue("$restored", restored.containsAll(listOf("Your membership is active.", "Your purchase is restored.")))
    }

    /** A member opens Manage subscription from the settings' membership row; its Manage opens the customer center. */
    @Test
    fun manageSubscriptionsManageOpensTheCustomerCenter() {
        membershipFlags(true)
        backend.grantPlan(runBlocking { app.appComponent.sessionManager.getSession().first().userId }.toString(), "yearly")
        app.appComponent.subscriptionCoordinator.restorePurchases({}, "manage")
        runUntil { app.appComponent.subscriptionCoordinator.hasActiveMembership() }
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        awaitTexts(settings, "Manage")
        click(settings, "Manage")
        awaitTexts(settings, "MANAGE", "Yearly") // the screen's button, in capitals; the plan's period
        click(settings, "MANAGE")
        var next: Intent? = null
        runUntil { shadowOf(settings).nextStartedActivity.also { next = it } != null }
        membershipFlags(false)
        assertEquals(CustomerCenterActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun changingPlansFindsTheOldPlanOnlyWhereItWasGranted() {
        val activity = open()
        fun changeToYearly(): PurchasesErrorCode {
            var error: PurchasesError? = null
            Purchases.sharedInstance.purchaseWith(PurchaseParams.Builder(activity, StandInStore.CATALOGUE[1]).oldProductId("monthly").build(),
                onError = { e, _ -> error = e }, onSuccess = { _, _ -> })
            runUntil { error != null }
            return error!!.code
        }
        // Never bought: the store's history holds no monthly plan to change from.
        assertEquals(PurchasesErrorCode.PurchaseInvalidError, changeToYearly())
        // Granted: the old plan is found and the change goes on to the store, which takes no payment.
        backend.grantPlan(runBlocking { app.appComponent.sessionManager.getSession().first().userId }.toString(), "monthly")
        assertEquals(PurchasesErrorCode.PurchaseNotAllowedError, changeToYearly())
    }
}
