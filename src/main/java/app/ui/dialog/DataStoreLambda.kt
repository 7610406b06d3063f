/*
 * Packs three one-argument callbacks into one function object chosen by kind: 0 only casts its
 * argument to Float, throwing if it is anything else, and any kind other than 0 or 1 turns a
 * CorruptionException into empty preferences.
 */
package app.ui.dialog

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.serialization.json.JsonBuilder

internal class DataStoreLambda(
    private val kind: Int,
) : (Any?) -> Any? {
    override operator fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                it as Float
                return Unit
            }

            1 -> {
                // Kind 1 changes the given JsonBuilder in place and returns Unit, so decoding
                // skips unknown keys, accepts lenient syntax and coerces bad input values.
                val builder = it as JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                builder.coerceInputValues = true
                return Unit
            }

            else -> {
                it as CorruptionException
                return emptyPreferences()
            }
        }
    }
}
