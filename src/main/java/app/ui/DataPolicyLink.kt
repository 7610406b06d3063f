/*
 * Shows the privacy-policy string as text; a click starts an ACTION_VIEW intent for a fixed policy
 * address and leaves the choice of app to the system.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding

/** The privacy policy's link under the data requests; it opens in the browser. */
@Composable
fun DataPolicyLink(modifier: Modifier) {
    // Read here because the click lambda cannot read composition locals.
    val context = LocalContext.current
    Text(
        stringResource(com.timehop.R.string.privacy_policy),
        modifier.clickable { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/privacy"))) }.padding(16.dp),
    )
}
