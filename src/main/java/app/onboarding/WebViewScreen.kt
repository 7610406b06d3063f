/*
 * Shows a legal page full-screen: GdprType picks the URL from DataHelper, a WebView loads it, and
 * system back calls onBack.
 */
package app.onboarding

import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import com.timehop.network.DataHelper
import com.timehop.ui.views.GdprType

/** The terms of service or the privacy policy, in a web view; back returns. */
@Composable
fun WebViewScreen(type: GdprType, onBack: () -> Unit) {
    BackHandler(onBack = onBack)
    val url = when (type) {
        GdprType.TermsOfService -> DataHelper.getTOSUrl()
        GdprType.PrivacyPolicy -> DataHelper.getPrivacyPolicyUrl()
    }
    // The factory runs only when the view is created, so a later type does not reload the page.
    AndroidView({ WebView(it).apply { loadUrl(url) } }, Modifier.fillMaxSize().testTag("webView"))
}
