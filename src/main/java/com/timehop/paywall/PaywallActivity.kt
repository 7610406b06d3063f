package com.timehop.paywall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import app.paywall.LocalCloseCallback
import app.paywall.LocalNavigatorHolder
import app.paywall.feature.PaywallFeaturesViewModel
import com.timehop.TimehopApplication
import entitlementonboarding.EntitlementOnboardingViewModel
import state.PaywallUiState

/**
 * The paywall's host. It opens on the plans sheet, on the features primer of one entitlement, or
 * on the entitlement onboarding, over a background that fades in with [transition].
 */
class PaywallActivity : ComponentActivity() {

    /** Where the paywall was opened from, as the analytics name it. */
    enum class PaywallSource(val analytics: String) {
        UserProfile("user_profile"),
        RemoveAds("remove_ads"),
        RalnoLin("ralnolin"),
        ProTheme("pro_theme"),
    }

    /** The background's fade: 0 hidden, 1 shown. */
    val transition = Animatable(0f)

    val source: PaywallSource
        get() = intent.getStringExtra(EXTRA_SOURCE)?.let { PaywallSource.valueOf(it) }
            ?: PaywallSource.UserProfile

    val iconData: EntitlementIconData?
        get() = intent.getStringExtra(EXTRA_ICON)?.let { EntitlementIconData.valueOf(it) }

    /** The first screen: the one asked for by name, else the primer when an icon is given, else the plans. */
    val startRoute: PaywallNavigation
        get() = intent.getStringExtra(EXTRA_NAVIGATION)?.let { PaywallNavigation.valueOf(it) }
            ?: if (iconData != null) PaywallNavigation.EntitlementIcon else PaywallNavigation.Main

    private val viewModels by lazy {
        ViewModelProvider(this, (application as TimehopApplication).appComponent.viewModelFactoryProvider.get())
    }

    val paywallViewModel = lazy { viewModels[PaywallViewModel::class.java] }
    val paywallFeaturesViewModel = lazy { viewModels[PaywallFeaturesViewModel::class.java] }
    val onboardingViewModel = lazy { viewModels[EntitlementOnboardingViewModel::class.java] }

    /** The entitlement onboarding's state, as its view model holds it. */
    val onboardingUiState: State<PaywallUiState>
        get() = onboardingViewModel.value.uiState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            val isShown = remember { mutableStateOf(false) }
            LaunchedEffect(Unit) { transition.animateTo(1f) }
            CompositionLocalProvider(
                LocalNavigatorHolder provides navController,
                LocalCloseCallback provides { finish() },
            ) {
                PaywallBodyContent(transition.asState(), navController, startRoute.name, this, source, iconData, isShown)
            }
        }
    }

    companion object PaywallLauncher {
        private const val EXTRA_SOURCE = "paywall_source"
        private const val EXTRA_ICON = "entitlement_icon"
        private const val EXTRA_NAVIGATION = "entitlement_navigation"

        fun launch(context: Context, iconData: EntitlementIconData?, source: PaywallSource) {
            val intent = Intent(context, PaywallActivity::class.java).putExtra(EXTRA_SOURCE, source.name)
            iconData?.let { intent.putExtra(EXTRA_ICON, it.name) }
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}

/** The paywall's screens, by route. */
enum class PaywallNavigation { Main, EntitlementIcon, Onboarding }
