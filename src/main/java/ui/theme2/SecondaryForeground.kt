package ui.theme2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.timehop.ui.data.CustomTheme

/** Secondary text (notes, disclaimers): the theme's foreground, lighter. */
@Composable
fun themeSecondaryForeground(theme: CustomTheme): Color = AppTheme.themeForeground(theme).copy(alpha = 0.7f)
