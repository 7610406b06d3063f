/*
 * Call-to-action button text with optional background and text tint colors.
 */
package taldavel

data class ShareActionButton(
    val text: String,
    val backgroundTint: Int?,
    val textTint: Int?
)
