package datastore

import androidx.datastore.core.CorruptionException

/**
 * Decides what a store holds when its file can't be read: a replacement value, or rethrow. (The
 * DataStore library keeps its own such interface internal.)
 */
interface DataCorruptionHandler<T> {
    fun handle(ex: CorruptionException): T
}
