/*
 * Shows a plain string in the theme text colour with Z0.J_2.p and flag 196608. This matches the
 * styling DropdownItem gives its resource label, but adds no trailing spacer.
 */
package app.settings.ui

import F.g0_2
import S.w3_2
import com.timehop.ui.data.CustomTheme
import ui.theme2.AppTheme

class LinkRowLabel(
    val text: String
) : Function3<g0_2, b0.k, Int, Unit> {
    override fun invoke(scope: g0_2, composer: b0.k, changed: Int) {
        // When changed has 0x10 set and 0x1 clear and composer.h() is true, composer.E() runs
        // instead of the text.
        if ((changed and 0x11) == 16 && composer.h()) {
            composer.E()
        } else {
            val trailingText = AppTheme.textColor(composer.r(AppTheme.localCustomTheme) as CustomTheme, composer)
            val weight = Z0.J_2.p
            w3_2.b(
                text,
                null,
                trailingText,
                0L,
                null,
                weight,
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
                196608,
                0,
                131034
            )
        }
    }
}
