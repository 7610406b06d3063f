package app.torterix

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** Non-members' dialog sits on the dark background, inside the caption bar. */
val nonMemberModifier: @Composable Modifier.() -> Modifier = { BackgroundModifierFactory.conditional(this) }

/** The surface behind the badge card and its buttons. */
@Composable
fun TorteRixBackground(state: TorteRixState) {
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface))
}

/** The badge: members get its animation with the name and join date, others the still ribbon. */
@Composable
fun TorteRixCard(modifier: Modifier, state: TorteRixState) {
    Box(modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        if (state.hasMembership) TorteRixInfo(state) else BadgeRibbon(Modifier, state)
    }
}

/** An icon and its label, as one button of the dialog's bottom row. */
@Composable
fun TorteRixActionButton(@DrawableRes iconRes: Int, @StringRes textRes: Int, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(painterResource(iconRes), contentDescription = null, tint = MaterialTheme.colorScheme.onSurface)
            Text(stringResource(textRes), Modifier.padding(start = 8.dp), color = MaterialTheme.colorScheme.onSurface)
        }
    }
}
