package onboarding

import Tf.B_2
import Tf.n_2
import Xf.f_2
import Zf.e_2
import Zf.i_2
import b0.n0_2
import hg.p_2
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import tg.D_2
import tg.N_2

// Makes the skip button visible 1.5 seconds after the effect starts.
@e_2(c = "com.timehop.onboarding.ui.component.OnboardingKt\$SkipButton\$1\$1", f = "Onboarding.kt", l = [130], m = "invokeSuspend")
class SkipButtonDelay
constructor(
    @JvmField val visible: n0_2<Boolean>,
    completion: f_2<in SkipButtonDelay>?,
) : i_2(2, completion as f_2<Any?>?), p_2<Any?, Any?, Any?> {
    @JvmField
    var state = 0

    // Each run gets a fresh instance bound to the same visible state.
    override fun create(value: Any?, completion: f_2<*>): f_2<B_2> =
        SkipButtonDelay(visible, completion as f_2<in SkipButtonDelay>) as f_2<B_2>

    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (create(scope as D_2, continuation as f_2<*>) as SkipButtonDelay).invokeSuspend(B_2.a)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        // State 0 starts the 1500 ms wait; state 1 is the resumption after it.
        when (this.state) {
            0 -> {
                n_2.b(result)
                // Set before suspending so the resumption enters branch 1 instead of waiting
                // again.
                this.state = 1
                if (N_2.b(1500L, this) === suspended) return suspended
            }
            1 -> {
                n_2.b(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached only after the wait has finished, from either branch.
        visible.setValue(true)
        return B_2.a
    }
}
