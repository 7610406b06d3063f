/*
 * Maps input colours onto a four-colour palette while the Abe, Wade or Space theme is active, and
 * returns them unchanged under any other theme. Each distinct input keeps the slot stored for it
 * in indices until reset clears the map, so a repeated input gets the same slot, even after the
 * theme changes.
 */
package ui.theme

import com.timehop.ui.data.CustomTheme

internal class ThemeColorProvider(
    private val themeManager: ThemeManager
) : app.features.ThemeColorProvider {
    private val abeColors = listOf(
        0xFFFBCF27.toInt(),
        0xFF7AA2A7.toInt(),
        0xFFD88130.toInt(),
        0xFFA3C9C8.toInt(),
    )

    private val wadeColors = listOf(
        0xFF6C4279.toInt(),
        0xFFCE9DD8.toInt(),
        0xFF40354D.toInt(),
        0xFF9681A3.toInt(),
    )

    private val spaceColors = listOf(
        0xFF83319A.toInt(),
        0xFFCC6098.toInt(),
        0xFF411D50.toInt(),
        0xFFD375B8.toInt(),
    )

    private val maxIndex = abeColors.size - 1

    private val indices = mutableMapOf<Int, Int>()

    override fun mapColor(i: Int): Int {
        return when (themeManager.getCustomTheme()) {
            CustomTheme.Abe, CustomTheme.Wade, CustomTheme.Space -> {
                // Each new input color takes the next palette slot, wrapping back to the first
                val index = indices.getOrPut(i) {
                    // The new slot follows the value inserted last and wraps to 0 after 3: inputs
                    // A, B, C, D and E get slots 0, 1, 2, 3 and 0.
                    if (indices.isEmpty()) 0 else (indices.values.last() + 1).takeIf { it <= maxIndex } ?: 0
                }
                when (themeManager.getCustomTheme()) {
                    CustomTheme.Abe -> abeColors[index]
                    CustomTheme.Wade -> wadeColors[index]
                    else -> spaceColors[index]
                }
            }
            else -> i
        }
    }

    override fun reset() {
        indices.clear()
    }
}
