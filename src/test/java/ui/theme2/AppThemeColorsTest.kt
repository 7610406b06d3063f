/*
 * Checks how AppTheme.colorsFor picks colours. Auto follows the system's dark flag, while Light,
 * Space and Abe keep the same base set whatever that flag says.
 */
package ui.theme2

import androidx.compose.ui.graphics.Color
import com.timehop.ui.data.CustomTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class AppThemeColorsTest {
    @Test
    fun autoFollowsTheSystemAndCustomThemesKeepTheirBase() {
        // assertSame checks identity: Auto returns the shared colour set itself.
        assertSame(AppTheme.darkColors, AppTheme.colorsFor(CustomTheme.Auto, isSystemInDarkTheme = true))
        assertSame(AppTheme.lightColors, AppTheme.colorsFor(CustomTheme.Auto, isSystemInDarkTheme = false))
        assertSame(AppTheme.lightColors, AppTheme.colorsFor(CustomTheme.Light, isSystemInDarkTheme = true))

        // Space is built on the dark set and Abe on the light one, whatever the system says.
        val space = AppTheme.colorsFor(CustomTheme.Space, isSystemInDarkTheme = false)
        assertFalse(space.isLight)
        // Space replaces the dark set's primary colour but keeps the rest, such as error.
        assertEquals(Color(0xFFD375B8.toInt()), space.primary)
        assertEquals(AppTheme.darkColors.error, space.error)
        val abe = AppTheme.colorsFor(CustomTheme.Abe, isSystemInDarkTheme = true)
        assertTrue(abe.isLight)
        // Abe keeps the light set's background.
        assertEquals(AppTheme.lightColors.background, abe.background)
    }
}
