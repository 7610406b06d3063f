package app.ui

import android.content.Context
import android.provider.Settings
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ViewUtils {
    /** True when the system bar is driven by gestures (navigation mode 2) rather than buttons. */
    fun isGestureNavigation(context: Context): Boolean =
        Settings.Secure.getInt(context.contentResolver, "navigation_mode", 0) == 2

    /** The status bar's height in pixels, from the system's dimension; 0 when it has none. */
    fun getStatusBarHeight(context: Context): Int = context.resources
        .getIdentifier("status_bar_height", "dimen", "android")
        .takeIf { it != 0 }?.let { context.resources.getDimensionPixelSize(it) } ?: 0

    /** The colour that the context's theme gives the attribute; 0 when the theme has none. */
    fun resolveThemeColor(context: Context, @AttrRes attr: Int): Int =
        TypedValue().takeIf { context.theme.resolveAttribute(attr, it, true) }?.data ?: 0
}

/** The screen's density (pixels per dp) of the current Context, taken as a length in dp. */
@Composable
fun contextDensityDp(): Dp = LocalContext.current.resources.displayMetrics.density.dp

/** A length in pixels in dp at the current density. */
@Composable
fun toDp(px: Int): Dp = with(LocalDensity.current) { px.toDp() }
