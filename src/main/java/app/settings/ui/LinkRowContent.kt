/*
 * Fills a row slot with an action button built from text and onClick, or with the caller's content
 * lambda when text is null. When both text and content are null, nothing is drawn.
 */
package app.settings.ui

import F.g0_2
import app.ui.components.ActionButtons

class LinkRowContent(
    val text: String?,
    val onClick: () -> Unit,
    val content: Function3<g0_2, b0.k, Int, Unit>?
) : Function3<g0_2, b0.k, Int, Unit> {
    override fun invoke(scope: g0_2, composer: b0.k, changed: Int) {
        var dirty = changed
        // If bits 0x2 and 0x4 of changed are both clear, composer.K(scope) adds 4 when true and 2
        // when false. For example, changed 0 with K true gives dirty 4; 4 and 0x13 is 0, not 18,
        // so the content is emitted.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.K(scope)) 4 else 2)
        }
        if ((dirty and 0x13) == 18 && composer.h()) {
            composer.E()
        } else if (text != null) {
            composer.L(-411010462)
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
            composer.L(-410829887)
            val block = content
            // Only the bits under mask 0xe of dirty are forwarded to content.
            block?.invoke(scope, composer, dirty and 0xe)
            composer.F()
        }
    }
}
