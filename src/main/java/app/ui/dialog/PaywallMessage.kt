package app.ui.dialog

import androidx.compose.ui.graphics.Color

/**
 * Title, subtitle and both callbacks may be null. dismissButtonColor tints the dismiss button;
 * Color.Unspecified leaves the theme's colour.
 */
class PaywallMessage(
    val message: String,
    val title: String?,
    @JvmField val onClick: (() -> Unit)?,
    val dismissButtonColor: Color,
    val subtitle: String?,
    @JvmField val onDismiss: (() -> Unit)?,
    val visible: Boolean
)
