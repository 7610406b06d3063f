package app.features

/**
 * Maps content colours onto the current custom theme's palette (ui.theme.ThemeColorProvider).
 */
interface ThemeColorProvider {
    fun mapColor(i: Int): Int

    fun reset()
}
