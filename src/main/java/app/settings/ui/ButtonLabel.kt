/*
 * Emits a button label from the stored text, uppercased with Locale.ROOT so "connect" becomes
 * "CONNECT" on any device locale. The label is tagged with testTag plus "ButtonText".
 */
package app.settings.ui

import F.g0_2
import S.w3_2
import java.util.Locale

class ButtonLabel(
    val text: String,
    val testTag: String
) : Function3<g0_2, b0.k, Int, Unit> {
    override fun invoke(scope: g0_2, composer: b0.k, changed: Int) {
        // When changed has bit 0x10 set and bit 0x1 clear, and composer.h() is true, only
        // composer.E() runs and no label is emitted.
        if ((changed and 0x11) == 16 && composer.h()) {
            composer.E()
        } else {
            w3_2.b(
                text.uppercase(Locale.ROOT),
                androidx.compose.ui.platform.e_2.a(androidx.compose.ui.g_2.a_2.a, testTag + "ButtonText"),
                0L,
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
                131068
            )
        }
    }
}
