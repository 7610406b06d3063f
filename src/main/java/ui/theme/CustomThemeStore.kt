package ui.theme

import S.b0_2
import android.content.Context
import androidx.datastore.core.DataStore
import app.ui.createDataStore
import com.timehop.ui.data.CustomTheme

var customThemeColors: b0_2? = null

/**
 * Holds a single byte, the CustomTheme ordinal, via CustomThemeSerializer.
 */
val Context.customThemeStore: DataStore<CustomTheme> by createDataStore("customTheme.pb", CustomThemeSerializer)

var currentCustomTheme: CustomTheme = CustomTheme.Auto
