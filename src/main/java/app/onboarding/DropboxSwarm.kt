/*
 * Shows one onboarding page that offers two connections, Dropbox and Swarm, under a shared title,
 * subtitle and image. A skip button sits at the top, followed by two stacked buttons. Each
 * button's label is built from its enabled flag and the service name, and its click calls the
 * matching callback.
 */
package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.timehop.onboarding.R
import androidx.compose.material.MaterialTheme
import onboarding.OnboardingSurface
import onboarding.SkipButton
import onboarding.TaggedButton
import onboarding.connectionStatusText

/**
 * Each enabled flag affects only the text of its button. The onClick callbacks are attached
 * whatever the flags are.
 */
@Composable
fun showDropboxSwarm(onConnectDropboxClicked: () -> Unit, onConnectSwarmClicked: () -> Unit, onSkipClicked: () -> Unit, connectDropboxEnabled: Boolean, connectSwarmEnabled: Boolean) {
  OnboardingSurface(contentColor = MaterialTheme.colors.onBackground) {
    Column(
      modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // The "dropboxSwarm" tag is shared with the header below, so test tags for this page start
      // with the same prefix.
      SkipButton(onSkipClicked, "dropboxSwarm", contentColor = MaterialTheme.colors.primary)

      showTitleSubtitleImage(
        title = stringResource(R.string.what_youve_seen),
        titleColor = MaterialTheme.colors.primary,
        subtitle = stringResource(R.string.check_in_photo),
        image = painterResource(R.drawable.onboarding_dropbox),
        tagPrefix = "dropboxSwarm",
      )

      TaggedButton(
        connectionStatusText(connectDropboxEnabled, "Dropbox"),
        testTag = "dropboxSwarmConnectDropboxButton",
        onClick = onConnectDropboxClicked,
      )
      // Adds a fixed 16dp gap between the two connect buttons, matching the column's 16dp bottom
      // padding.
      Spacer(Modifier.height(16.dp))

      TaggedButton(
        connectionStatusText(connectSwarmEnabled, "Swarm"),
        testTag = "dropboxSwarmConnectSwarmButton",
        onClick = onConnectSwarmClicked,
      )
    }
  }
}
