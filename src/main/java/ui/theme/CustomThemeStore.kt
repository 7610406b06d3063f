package ui.theme

import android.content.Context
import androidx.compose.material.Colors
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.timehop.ui.data.CustomTheme

var customThemeColors: Colors? = null

/**
 * Holds a single byte, the CustomTheme ordinal, via CustomThemeSerializer.
 */
val Context.customThemeStore: DataStore<CustomTheme> by dataStore("customTheme.pb", CustomThemeSerializer)

var currentCustomTheme: CustomTheme = CustomTheme.Auto

/** The custom theme the app shows now. */
fun Context.themeFor(): CustomTheme = currentCustomTheme
