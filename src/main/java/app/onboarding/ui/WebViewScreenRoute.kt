/*
 * Composable route that shows WebViewScreen for a GdprType picked from the navigation entry's
 * arguments, with back handled by popping the stack.
 */
package app.onboarding.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.onboarding.WebViewScreen
import com.timehop.ui.views.GdprType

class WebViewScreenRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: Any, entry: NavBackStackEntry) {
        // The web view type arrives as the enum's ordinal; unknown values fall back to the privacy policy
        val args = entry.arguments
        val type = if (args != null) {
            // getInt returns 0 when the key is absent, which selects the enum's first constant
            // rather than the fallback.
            val index = args.getInt("web_view_type")
            // An index below 0 or at or past the number of constants gives null, so for example -1
            // falls back to PrivacyPolicy.
            val entry = if (index >= 0 && index < GdprType.values().size) { GdprType.values()[index] } else { null }
            entry ?: GdprType.PrivacyPolicy
        } else { GdprType.PrivacyPolicy }
        // The lambda is remembered per navController so WebViewScreen receives the same onBack
        // across recompositions.
        val onBack: () -> Unit = androidx.compose.runtime.remember(navController) { { navController.popBackStack() } }
        WebViewScreen(type = type, onBack = onBack)
    }
}
