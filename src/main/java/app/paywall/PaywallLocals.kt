package app.paywall

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavController

/** What closes the paywall; null where nothing is given. */
val LocalCloseCallback = staticCompositionLocalOf<(() -> Unit)?> { null }

/** The paywall's navigation controller; null outside its NavHost. */
val LocalNavigatorHolder = staticCompositionLocalOf<NavController?> { null }
