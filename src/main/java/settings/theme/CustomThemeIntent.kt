package settings.theme

import com.timehop.ui.data.CustomTheme

/** What the theme grid asks of its view model. */
sealed interface CustomThemeIntent {
    data class ChangeTheme(val theme: CustomTheme) : CustomThemeIntent
}

/** One-shot events for the screen. */
sealed interface CustomThemeLabel {
    /** The theme was set; [theme] is the theme manager's index of it. */
    data class ThemeChanged(val theme: Int) : CustomThemeLabel
}
