package app.profile

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.timehop.TimehopApplication
import com.timehop.features.MembershipOption
import com.timehop.paywall.EntitlementIconData
import com.timehop.paywall.PaywallActivity
import com.timehop.paywall.PaywallViewModel
import com.timehop.settings.R

/**
 * The settings host: the settings navigation graph (the settings screen, its profile, privacy,
 * help and about pages), whose screens take their view models from the app's factory, and the
 * paywall that premium rows open.
 */
open class MainActivity : AppCompatActivity() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (application as TimehopApplication).appComponent.viewModelFactoryProvider.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.navigation.settings_nav_graph)
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }

    /** A member's streak pause; the membership row shows it only to a trial or paid member. */
    fun showEntitlementsScreen(context: Context, state: MembershipOption?, isRetroEnabled: Boolean, source: String) {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.to_streak_pause)
    }

    fun launchPaywallIntent(mode: PaywallViewModel.Mode) = when (mode) {
        PaywallViewModel.Mode.ADS -> PaywallActivity.launch(this, EntitlementIconData.NoAds, PaywallActivity.PaywallSource.RemoveAds)
        PaywallViewModel.Mode.ADVANCED_PREFERENCES -> PaywallActivity.launch(this, null, PaywallActivity.PaywallSource.UserProfile)
    }
}
