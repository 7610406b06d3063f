/*
 * Holds the Material palettes for each CustomTheme, one shared haze style, and the lookups from a
 * theme to its colors. themedScaffold reads the stored theme and falls back to currentCustomTheme.
 * It turns that theme into a palette through colorsFor and wraps content in MaterialTheme with
 * AppTypography and ThemeShapes. It then publishes the theme through LocalCustomTheme.
 * themeBackground, themeForeground and themeAccent are separate per-theme lookups that call
 * isSystemInDarkTheme themselves, while colorsFor takes the dark flag as an argument.
 */
package ui.theme2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.timehop.ui.data.CustomTheme
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import ui.theme.currentCustomTheme
import ui.theme.customThemeStore

object AppTheme {

    /**
     * The positional slots run primary, primaryVariant, secondary, secondaryVariant, background,
     * surface, error, onPrimary, onSecondary, onBackground, onSurface, onError, then isLight, so
     * swapping two lines swaps their roles.
     */
    val lightColors: Colors =
        Colors(
            Color(-15419665),
            Color(-5207552),
            Color(-274649),
            Color(-340442),
            Color(-659219),
            Color(-1),
            Color(-303308),
            Color(-1),
            Color(-5207552),
            Color(-13159377),
            Color(-13159377),
            Color(-1),
            true,
        )

    /**
     * Same slot order as lightColors; isLight is false here, and each themed palette below copies
     * one of these two.
     */
    val darkColors: Colors =
        Colors(
            Color(-15419665),
            Color(-12624789),
            Color(-16767947),
            Color(-340442),
            Color(-16573915),
            Color(-16767947),
            Color(-303308),
            Color(-1),
            Color(-340442),
            Color(-1),
            Color(-659219),
            Color(-1),
            false,
        )

    /**
     * Copying lightColors replaces only the five named slots, so background, surface, error and
     * isLight keep their light values.
     */
    val wadeColors: Colors =
        lightColors.copy(
            primary = Color(-9682311),
            primaryVariant = Color(-10339730),
            secondary = Color(-5672518),
            secondaryVariant = Color(-5672518),
            onSecondary = Color(-10339730),
        )

    val abeColors: Colors =
        lightColors.copy(
            primary = Color(-274649),
            primaryVariant = Color(-8740185),
            secondary = Color(-4201504),
            secondaryVariant = Color(-4201504),
            onSecondary = Color(-8740185),
        )

    /**
     * Built on darkColors, so isLight stays false; onSurface here gets the same value as
     * background.
     */
    val spaceColors: Colors =
        darkColors.copy(
            primary = Color(-2918984),
            primaryVariant = Color(-2918984),
            secondary = Color(-15662318),
            secondaryVariant = Color(-15662318),
            background = Color(-15662318),
            surface = Color(-13690827),
            onSecondary = Color(-1),
            onSurface = Color(-15662318),
        )

    /**
     * The lambda gives currentCustomTheme, and themedScaffold supplies actualTheme through
     * provides.
     */
    val LocalCustomTheme: ProvidableCompositionLocal<CustomTheme> = staticCompositionLocalOf { currentCustomTheme }

    /**
     * One color serves as the style's background and, at lower alpha, as its single SrcOver tint;
     * for example, a background alpha of 0.5 would give a tint alpha of 0.35.
     */
    val defaultTint: HazeStyle =
        Color(-2006832057).let { background ->
            // The tint keeps 70% of the background's alpha, unless the color is Color.Unspecified.
            val tint = if (background.isSpecified) background.copy(alpha = background.alpha * 0.7f) else background
            HazeStyle(background, listOf(HazeTint(tint, BlendMode.SrcOver)), 10.dp, 0.1f, HazeTint.Unspecified)
        }

    /**
     * The theme comes from the custom-theme data store of the current Context; until it has been
     * read (null) currentCustomTheme stands in.
     */
    @Composable
    fun themedScaffold(
        themeState: State<CustomTheme?> = LocalContext.current.customThemeStore.data.collectAsState(initial = null),
        typography: Typography = AppTypography.materialTypography,
        content: @Composable () -> Unit,
    ) {
        val actualTheme = themeState.value ?: currentCustomTheme
        // The dark flag is read during composition, so Auto follows the system setting each time
        // this recomposes.
        MaterialTheme(
            colors = colorsFor(actualTheme, isSystemInDarkTheme()),
            typography = typography,
            shapes = ThemeShapes.shapes,
        ) {
            // Provides the theme to descendants, then draws the content.
            CompositionLocalProvider(LocalCustomTheme provides actualTheme) {
                // Content sits inside the provider, so LocalCustomTheme.current there yields
                // actualTheme rather than the static default.
                content()
            }
        }
    }

    /**
     * The when has no else, so every new CustomTheme needs a branch here.
     */
    @Composable
    fun themeBackground(theme: CustomTheme): Color {
        val color =
            Color(
                when (theme) {
                    // Auto gives the Dark value when isSystemInDarkTheme() is true and the Light value
                    // otherwise.
                    CustomTheme.Auto -> if (isSystemInDarkTheme()) -8609614 else -8225162
                    CustomTheme.Light -> -8225162
                    CustomTheme.Dark -> -8609614
                    CustomTheme.Wade -> -7904881
                    CustomTheme.Abe -> -9139830
                    CustomTheme.Space -> -613685
                }
            )
        return color
    }

    /**
     * Mirrors themeBackground: Auto resolves through isSystemInDarkTheme to Dark's or Light's
     * value, and this when also has no else.
     */
    @Composable
    fun themeForeground(theme: CustomTheme): Color {
        val color =
            Color(
                when (theme) {
                    CustomTheme.Auto -> if (isSystemInDarkTheme()) -12624789 else -2105636
                    CustomTheme.Light -> -2105636
                    CustomTheme.Dark -> -12624789
                    CustomTheme.Wade -> -2373158
                    CustomTheme.Abe -> -4409423
                    CustomTheme.Space -> -9486211
                }
            )
        return color
    }

    /**
     * Not composable, so the caller supplies the dark flag; themedScaffold passes
     * isSystemInDarkTheme(). For example, Auto with true returns darkColors, the same object that
     * Dark returns.
     */
    fun colorsFor(theme: CustomTheme, isSystemInDarkTheme: Boolean): Colors =
        when (theme) {
            CustomTheme.Auto -> if (isSystemInDarkTheme) darkColors else lightColors
            CustomTheme.Light -> lightColors
            CustomTheme.Dark -> darkColors
            CustomTheme.Wade -> wadeColors
            CustomTheme.Abe -> abeColors
            CustomTheme.Space -> spaceColors
        }

    /**
     * Wade and Abe reuse Light's accent, and Space's accent equals its own themeBackground value;
     * Auto switches between Dark's and Light's value as in themeBackground.
     */
    @Composable
    fun themeAccent(theme: CustomTheme): Color {
        val color =
            Color(
                when (theme) {
                    CustomTheme.Auto -> if (isSystemInDarkTheme()) -8609614 else -8225162
                    CustomTheme.Light -> -8225162
                    CustomTheme.Dark -> -8609614
                    CustomTheme.Wade -> -8225162
                    CustomTheme.Abe -> -8225162
                    CustomTheme.Space -> -613685
                }
            )
        return color
    }
}
