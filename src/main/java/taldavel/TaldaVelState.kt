/*
 * Immutable snapshot of the share footer's UI state, with defaults that describe a hidden, empty
 * footer.
 */
package taldavel

data class TaldaVelState(
    val isVisible: Boolean = false,
    val alpha: Float = 0f,
    val shareActionButton: ShareActionButton? = null,
    val taldaVel: List<ShareAction> = emptyList(),
    val isVideo: Boolean = false,
    val link: String = "",
)
