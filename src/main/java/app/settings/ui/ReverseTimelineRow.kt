/*
 * Builds the trailing part of a row: a spacer from the scope, then either an action button when
 * text is non-null, or the label plus an arrow. In the label case the label's modifier carries a
 * PositionStateUpdater that writes into the caller's offsetState. The arrow's modifier is combined
 * with alpha.value, so both the position written and the arrow's look depend on state the caller
 * owns.
 */
package app.settings.ui

import F.g0_2
import F.j0_2

import S.w3_2

import app.ui.components.ActionButtons

import com.timehop.ui.data.CustomTheme

import ui.theme2.AppTheme

class ReverseTimelineRow(
    val text: String?,
    val onClick: () -> Unit,
    val label: String,
    val offsetState: b0.n0_2<t0.c_2>,
    val alpha: b0.q1<Float>
) : Function3<g0_2, b0.k, Int, Unit> {
    override fun invoke(scope: g0_2, composer: b0.k, changed: Int) {
        val dirty = if ((changed and 6) == 0) changed or (if (composer.K(scope)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && composer.h()) {
            composer.E()
        } else {
            val row = androidx.compose.ui.g_2.a_2.a
            val spacer = scope.a(row, 1.0f, true)
            j0_2.b(spacer, composer)

            // A non-null text, even an empty one, selects the button with onClick and leaves
            // label, offsetState and alpha unread.
            if (text != null) {
                composer.L(1050104127)
                ActionButtons.actionButton(
                    text,
                    null,
                    null,
                    false,
                    0L,
                    0L,
                    onClick,
                    composer,
                    0,
                    62
                )
                composer.F()
            } else {
                composer.L(1050322181)
                val trailingText = AppTheme.textColor(composer.r(AppTheme.localCustomTheme) as CustomTheme, composer)
                val tag = androidx.compose.ui.platform.e_2.a(row, "proSettingsReverseTimelineText")
                // The updater is built only when composer.x() returns the b0.k.a_2.a marker. The
                // check never compares offsetState, so the updater already returned keeps writing
                // to the offsetState it was built with.
                composer.L(449532224)
                var remembered = composer.x()
                if (remembered == b0.k.a_2.a) {
                    remembered = PositionStateUpdater(offsetState)
                    composer.p(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val updater = remembered as (K0.q_2) -> Unit
                composer.F()
                // The updater is combined with the tagged modifier of the label only; the arrow
                // below gets its own modifier without it.
                val positioned = androidx.compose.ui.layout.e_2.a(tag, updater)
                w3_2.b(
                    label,
                    positioned,
                    trailingText,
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
                // alpha.value is read during this invocation and applied only to the arrow's
                // modifier; the label's colour comes from AppTheme.textColor.
                val alphaModifier = K.j_2.a(arrow, alpha.value)
                SettingsComposables.arrowIcon(
                    alphaModifier,
                    0L,
                    composer,
                    0,
                    2
                )
                composer.F()
            }
        }
    }
}
