package modules

import core.JsonSerializer
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import retrofit2.converter.kotlinx.serialization.asConverterFactory

class JsonConverterFactory(private val jsonSerializerProvider: Provider<JsonSerializer>) : Factory<Converter.Factory> {
    override fun get(): Converter.Factory =
        jsonSerializerProvider.get().json.asConverterFactory("application/json".toMediaType())
}
