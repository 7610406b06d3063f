/*
 * A corruption handler that supplies no replacement value and rethrows the same exception, so the
 * failing read fails.
 */
package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import datastore.DataCorruptionHandler

class ThrowingCorruptionHandler<T> : DataCorruptionHandler<T> {
    @Throws(CorruptionException::class)
    override fun handle(ex: CorruptionException): T {
        throw ex
    }
}
