/*
 * Padding amount made of a dp value plus resource ids. Zero is the empty value.
 */
package appwidget.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal data class PaddingDimension(
  val dp: Dp = 0.dp,
  val resourceIds: List<Int> = emptyList()
) {
  /**
   * Adding sums the dp values and joins the id lists in order, keeping duplicates: 4.dp with [a]
   * plus 2.dp with [b] gives 6.dp with [a, b].
   */
  operator fun plus(other: PaddingDimension) = PaddingDimension(
      dp = dp + other.dp,
      resourceIds = resourceIds + other.resourceIds
  )

  companion object {
    val Zero = PaddingDimension()
  }
}
