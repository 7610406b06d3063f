package app.ui.dialog

/**
 * Title, subtitle and both callbacks may be null. backgroundColor is a raw Long.
 */
class PaywallMessage(
    val message: String,
    val title: String?,
    val onClick: (() -> Unit)?,
    val backgroundColor: Long,
    val subtitle: String?,
    val onDismiss: (() -> Unit)?,
    val visible: Boolean
)
