/*
 * Adapts a plain function into a corruption handler: each corruption exception is passed to that
 * function, and its result becomes the replacement value.
 */
package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import datastore.DataCorruptionHandler
import java.io.IOException

class LambdaCorruptionHandler<T>(
    @JvmField val handler: (CorruptionException) -> T
) : DataCorruptionHandler<T> {
    @Throws(IOException::class)
    override fun handle(ex: CorruptionException): T {
        return handler(ex)
    }
}
