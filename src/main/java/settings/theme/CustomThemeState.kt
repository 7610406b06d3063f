package settings.theme

/**
 * Defaults to an empty list, so the grid shows nothing until items arrive.
 */
data class CustomThemeState(
    val customThemeData: List<ThemeItem> = emptyList()
)
