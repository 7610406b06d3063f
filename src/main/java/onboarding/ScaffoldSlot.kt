/*
 * Casts four untyped arguments and calls content with the scaffold scope, the composer and a
 * narrowed changed mask, or skips the call when composer.h allows it.
 */
package onboarding

import F.m_2
import Tf.B_2
import components.ScaffoldScope
import hg.r_2

class ScaffoldSlot(
    @JvmField val content: j0.a_2,
) : r_2<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        receiver: Any?,
        scaffold: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any? {
        receiver as m_2
        val scope = scaffold as ScaffoldScope
        val composer = composerArg as b0.k
        var changed = (changedArg as Number).toInt()
        // When bits 0x30 are unset, they are filled in: 32 if composer.K(scope) is true, else 16.
        if ((changed and 0x30) == 0) {
            changed = changed or if (composer.K(scope)) 32 else 16
        }
        // The check equals 144 only when 0x10 and 0x80 are set and bit 0 is clear.
        if ((changed and 0x91) == 144 && composer.h()) {
            composer.E()
        } else {
            // Bits 0x30 move down by 3, so a changed value of 0x20 passes 0x4.
            content.invoke(scope, composer, (changed shr 3) and 0xe)
        }
        return B_2.a
    }

}
