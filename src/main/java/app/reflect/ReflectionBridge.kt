package app.reflect

import kotlin.jvm.internal.E_2
import kotlin.jvm.internal.v_2

class ReflectionBridge : Q2.o_2.a_2<Any?> {
    /**
     * Throws unless listener is a non-null Y2.b_2.
     */
    override fun invoke(listener: Any?) {
        (listener as Y2.b_2).javaClass
    }

    companion object {
        /** Builds a [v_2] reference; the factory is only checked for null. */
        @JvmStatic
        fun newFunctionReference(
            factory: E_2,
            owner: Class<*>,
            name: String,
            signature: String,
            flags: Int
        ): v_2 {
            factory.javaClass
            return v_2(owner, name, signature, flags)
        }
    }
}
