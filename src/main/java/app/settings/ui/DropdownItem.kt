/*
 * Renders one menu option, the content DropdownOptions supplies per option. The option's string
 * resource is shown in the theme text colour, passing Z0.J_2.p in the same argument slot
 * LinkRowLabel uses, followed by a spacer built from the value 26.
 */
package app.settings.ui

import F.g0_2
import F.j0_2

import S.w3_2

import com.timehop.ui.data.CustomTheme

import ui.theme2.AppTheme

class DropdownItem(
    val option: MenuOption
) : Function3<g0_2, b0.k, Int, Unit> {
    override fun invoke(scope: g0_2, composer: b0.k, changed: Int) {
        // When changed has 0x10 set and 0x1 clear and composer.h() is true, only composer.E() runs
        // and neither label nor spacer is emitted.
        if ((changed and 0x11) == 16 && composer.h()) {
            composer.E()
        } else {
            val labelText = kotlin.jvm.internal.h_2.d(composer, option.stringResId)
            val labelColor = AppTheme.textColor(composer.r(AppTheme.localCustomTheme) as CustomTheme, composer)
            w3_2.b(
                labelText,
                null,
                labelColor,
                0L,
                null,
                Z0.J_2.p,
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
            val spacerSize = androidx.compose.foundation.layout.g_2.p(androidx.compose.ui.g_2.a_2.a, 26)
            j0_2.b(spacerSize, composer)
        }
    }
}
