/*
 * A no-argument supplier whose result is always null.
 */
package app.injection

object NullSupplier : () -> Any? {
    override fun invoke(): Any? {
        return null
    }
}
