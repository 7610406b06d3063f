package repo

import ui.theme.ThemeManager

/** The user's theme choice, as the theme manager holds it. */
class ThemeSelection(val themeManager: ThemeManager)
