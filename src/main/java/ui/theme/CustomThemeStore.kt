package ui.theme

import android.content.Context
import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.timehop.ui.data.CustomTheme

var customThemeColors: Colors? = null

/** The colour of text on the custom theme's background. */
fun Colors.contentColor(): Color = onBackground

/**
 * Holds a single byte, the CustomTheme ordinal, via CustomThemeSerializer.
 */
val Context.customThemeStore: DataStore<CustomTheme> by dataStore("customTheme.pb", CustomThemeSerializer)

var currentCustomTheme: CustomTheme = CustomTheme.Auto

/** The custom theme the app shows now. */
fun Context.themeFor(): CustomTheme = currentCustomTheme
