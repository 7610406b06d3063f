package onboarding

import Dh.o_2
import F.s0_2
import F.t0_2
import Tf.B_2
import android.view.View
import b0.u1
import hg.p_2
import java.util.WeakHashMap

class LayoutContent(
    @JvmField val content: j0.a_2,
) : p_2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as b0.k
        // Low bits equal to 2 mean nothing changed; when the composer allows skipping, the
        // previous output is reused.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.h()) {
            composer.E()
        } else {
            val modifier = androidx.compose.ui.g_2.a_2.a
            val insets: WeakHashMap<View, s0_2> = s0_2.v
            val padded = t0_2.a(modifier, s0_2.a_2.c(composer).k_3)
            val measurePolicy = F.k.e(n0.b_2.a_2.a, false)
            val compositeKeyHash = composer.G()
            val localMap = composer.n()
            val materialized = androidx.compose.ui.e_2.c(padded, composer)
            M0.e_2.e_4.javaClass
            val constructor = M0.e_2.a_2.b_5
            // Creating the node requires the expected applier; any other applier throws here.
            if (composer.i() !is b0.e_2<*>) {
                o_2.j()
                throw NullPointerException()
            }
            composer.C()
            // While inserting, a new layout node is created; otherwise the existing node is
            // reused.
            if (composer.e()) {
                composer.l(constructor)
            } else {
                composer.o()
            }
            u1.a(composer, M0.e_2.a_2.f_4, measurePolicy)
            u1.a(composer, M0.e_2.a_2.e_4, localMap)
            val setCompositeKeyHash = M0.e_2.a_2.i
            // The composite key hash is stored only on insert or when it differs from the
            // remembered one.
            if (composer.e() || composer.x() != compositeKeyHash) {
                composer.p(compositeKeyHash)
                composer.k(compositeKeyHash, setCompositeKeyHash)
            }
            u1.a(composer, M0.e_2.a_2.c_4, materialized)
            content.invoke(composer, 0)
            composer.q()
        }
        return B_2.a
    }
}
