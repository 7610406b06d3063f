package onboarding

import Tf.B_2
import b0.q1
import hg.l_2
import u0.e0_2

class AlphaLayerBlock(@JvmField val alpha: q1<Float>) : l_2<Any?, Any?> {
    override fun invoke(layer: Any?): Any? {
        (layer as e0_2).b(alpha.value)
        return B_2.a
    }
}
