/*
 * Lays out the trailing part of a row: a spacer from the g0_2 scope with 1.0f and true, then the
 * text in the theme colour tagged "proSettingsCustomAppIconText", then arrowIcon. The arrow's
 * modifier is built from 10 with mask 14. ReverseTimelineRow's text-less branch uses the same
 * spacer, colour and arrow modifier.
 */
package app.settings.ui

import F.g0_2
import F.j0_2
import S.w3_2
import com.timehop.ui.data.CustomTheme
import ui.theme2.AppTheme

class PremiumRowText(
    val text: String
) : Function3<g0_2, b0.k, Int, Unit> {
    override fun invoke(scope: g0_2, composer: b0.k, changed: Int) {
        // As in LinkRowContent, composer.K(scope) adds 4 or 2 only when bits 0x2 and 0x4 are
        // clear. For example, changed 0 with K false gives dirty 2, which fails the test against
        // 18. dirty feeds only the early-branch test here and is not passed on to the content.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.K(scope)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && composer.h()) {
            composer.E()
        } else {
            val row = androidx.compose.ui.g_2.a_2.a
            val spacer = scope.a(row, 1.0f, true)
            j0_2.b(spacer, composer)
            val color = AppTheme.textColor(composer.r(AppTheme.localCustomTheme) as CustomTheme, composer)
            val tag = androidx.compose.ui.platform.e_2.a(row, "proSettingsCustomAppIconText")
            w3_2.b(
                text,
                tag,
                color,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131064
            )
            val arrow = androidx.compose.foundation.layout.f_2.j(row, 10, 0.0f, 0.0f, 0.0f, 14)
            SettingsComposables.arrowIcon(arrow, 0L, composer, 6, 2)
        }
    }
}
