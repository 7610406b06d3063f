package onboarding

import F.g0_2
import S.w3_2
import Tf.B_2
import hg.q_2

class ButtonLabel(
    @JvmField val text: String?,
) : q_2<Any?, Any?, Any?, Any?> {
    override fun invoke(
        receiver: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any? {
        receiver as g0_2
        val composer = composerArg as b0.k
        val changed = (changedArg as Number).toInt()
        // 16 without bit 0 means nothing changed; then the label is skipped if the composer allows
        // it.
        if ((changed and 0x11) == 16 && composer.h()) {
            composer.E()
        } else {
            val fontSize = Ag.b_2.c(14)
            // 3072 (3 shl 10) marks fontSize, the fourth argument, as static.
            w3_2.b(
                text, null, 0L, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 3072, 0, 131062
            )
        }
        return B_2.a
    }
}
