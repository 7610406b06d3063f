/*
 * UI state for the share row: visibility, slide-down flag and buttons.
 */
package app.share.options

data class ShareOptionsState(
  val visible: Boolean = true,
  val animateForThenAndNow: Boolean = false,
  val shareOptions: List<ShareOption> = emptyList()
)
