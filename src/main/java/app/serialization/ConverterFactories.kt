/*
 * Builds one shared Retrofit converter factory that reads and writes JSON through a lenient
 * kotlinx.serialization setup.
 */
package app.serialization

import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object ConverterFactories {
    private val json = Json {
        // Response keys without a matching property are skipped instead of failing decoding.
        ignoreUnknownKeys = true
        encodeDefaults = true
        isLenient = true
    }

    /**
     * JSON through kotlinx.serialization, for the services whose models are @Serializable.
     */
    val standard: Converter.Factory = json.asConverterFactory("application/json".toMediaType())
}
