/*
 * Declares the fonts and text styles the UI draws with: a four-weight sans family, a one-face
 * serif family, a Material Typography that themedScaffold uses by default, and standalone styles
 * outside it. Typography entries that set no family pick up sansFontFamily from its default-family
 * argument. Each standalone style names sansFontFamily itself. A requested weight with no face of
 * its own is matched to the nearest face the family registers.
 */
package ui.theme2

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.timehop.core.ui.R

/**
 * In materialTypography the thirteen styles fill h1 to h6, subtitle1, subtitle2, body1, body2,
 * button, caption and overline in that order, so button is 14 sp Bold centred and caption is 12 sp
 * Bold centred.
 */
object AppTypography {

    /**
     * Four faces, one per weight: Normal, SemiBold, Bold and ExtraBold.
     */
    val sansFontFamily: FontFamily =
        FontFamily(
            listOf(
                Font(R.font.proxima_nova_reg, FontWeight.Normal),
                Font(R.font.proxima_nova_semi_bold, FontWeight.SemiBold),
                Font(R.font.proxima_nova_bold, FontWeight.Bold),
                Font(R.font.proxima_nova_extra_bold, FontWeight.ExtraBold),
            )
        )

    /**
     * Only one face, registered as Normal like the first sans entry.
     */
    val serifFontFamily: FontFamily =
        FontFamily(listOf(Font(R.font.skolar, FontWeight.Normal)))

    /**
     * The styles are positional, so reordering them moves sizes into other slots. The first six
     * share Bold and step down from 24 to 14.
     */
    val materialTypography: Typography =
        Typography(
            sansFontFamily,
            TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center),
            TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center),
            TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center),
            TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center),
            TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center),
            TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center),
            TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold),
            TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold),
            TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal),
            TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal),
            TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center),
            TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center),
            TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold),
        )

    /**
     * largeDisplayStyle differs from this style only in its 60 sp size.
     */
    val displayStyle: TextStyle =
        TextStyle(fontSize = 40.sp, fontWeight = FontWeight.Bold, fontFamily = sansFontFamily, textAlign = TextAlign.Center)

    val largeDisplayStyle: TextStyle =
        TextStyle(fontSize = 60.sp, fontWeight = FontWeight.Bold, fontFamily = sansFontFamily, textAlign = TextAlign.Center)

    /**
     * Unlike the display styles it sets no textAlign, so alignment comes from wherever the style
     * is applied.
     */
    val titleStyle: TextStyle =
        TextStyle(fontSize = 30.sp, fontWeight = FontWeight.Bold, fontFamily = sansFontFamily)

    /**
     * sansFontFamily registers no Medium face, so this weight resolves to the nearest registered
     * face; bodyStyle does the same at 16 sp.
     */
    val captionStyle: TextStyle =
        TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = sansFontFamily)

    val bodyStyle: TextStyle =
        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = sansFontFamily)

    /**
     * Black is heavier than every registered face, so matching falls back to the heaviest face the
     * family has.
     */
    val headerStyle: TextStyle =
        TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Black, fontFamily = sansFontFamily)

    val subtitleStyle: TextStyle =
        TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold, fontFamily = sansFontFamily)
}
