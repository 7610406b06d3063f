package onboarding

import Tf.B_2
import components.Scaffolds
import hg.p_2

class ScreenContent(
    @JvmField val content: j0.a_2,
) : p_2<Any?, Any?, Any?> {
    override fun invoke(
        composerArg: Any?,
        changedArg: Any?
    ): Any? {
        val composer = composerArg as b0.k
        if (((changedArg as Number).toInt() and 3) == 2 && composer.h()) {
            composer.E()
        } else {
            // 24576 (3 shl 13) marks the slot lambda static; 15 uses defaults for the first four
            // arguments.
            Scaffolds.Scaffold(
                null, null, 0L, 0L,
                j0.e_2.c(2036900418, ScaffoldSlot(content), composer),
                composer, 24576, 15
            )
        }
        return B_2.a
    }
}
