/*
 * Holds one value: apply calls it as a uc.s_2 and casts the result to File, and invoke passes it
 * to the listener's f.
 */
package support

import java.io.File
import java.io.IOException

class FileResolver(@JvmField val value: Any?) : Q2.o_2.a_2<Any?>, Af.f_2<Any, File> {

    /**
     * Keeps only data and ignores the other arguments.
     */
    constructor(
        event: Y2.b_2.a_2?,
        info: h3.k?,
        data: h3.l_2?,
        error: IOException?,
        flag: Boolean,
    ) : this(data)

    override fun apply(p0: Any): File = (value as uc.s_2).invoke(p0) as File

    override fun invoke(listener: Any?) {
        (listener as Y2.b_2).f(value as h3.l_2)
    }
}
