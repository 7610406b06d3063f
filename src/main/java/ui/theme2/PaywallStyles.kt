package ui.theme2

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The plans sheet's text styles: a plan's length, its price, and the small print. */
object PaywallStyles {
    val titleStyle = TextStyle(fontSize = 34.sp, fontWeight = FontWeight.Black, fontFamily = AppTypography.sansFontFamily)
    val priceStyle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = AppTypography.sansFontFamily)
    val captionStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = AppTypography.sansFontFamily)
}
